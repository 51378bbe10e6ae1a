/*
 * Shows a trainer menu with four workout categories. Tapping a category turns the clicked view's
 * id into a category label, builds a workout list fragment for that label and pushes it onto the
 * main activity's fragment stack. onCreateView attaches one shared listener to all four buttons,
 * so that listener is the only place where ids become labels.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

public class TrainerTopMenuFreeFragment extends NomergyFragment{

    @Override
    public int getFragmentTitle() {
        return R.string.title_trainer;
    }

    /**
     * The arguments bundle is empty but still set, so later getArguments() calls get a bundle
     * rather than null.
     */
    public static TrainerTopMenuFreeFragment NewInstance() {

        Bundle args = new Bundle();

        TrainerTopMenuFreeFragment fragment = new TrainerTopMenuFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_trainer_nav_free, container, false);

        view.findViewById(R.id.type_stength).setOnClickListener(listener);
        view.findViewById(R.id.type_heart).setOnClickListener(listener);
        view.findViewById(R.id.type_weightloss).setOnClickListener(listener);
        view.findViewById(R.id.type_hiit).setOnClickListener(listener);

        return view;
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the clicked id matches none of the four buttons, type stays null and
            // TrainerWorkoutFreeFragment.newInstance receives null.
            String type = null;
            int id = v.getId();
            if (id == R.id.type_stength) type = "Strength";
            else if (id == R.id.type_heart) type = "Heart Rate";
            else if (id == R.id.type_weightloss) type = "Weight Loss";
            else if (id == R.id.type_hiit) type = "HIIT";
            TrainerWorkoutFreeFragment fragment = TrainerWorkoutFreeFragment.newInstance(type);
            ((MainActivity)getActivity()).stackFragment(fragment);
        }
    };
}
