/*
 * Shows the final onboarding screen with four choices and turns each tap into an action on the
 * hosting OnboardingActivity. onCreateView wires all four items to one shared listener, and
 * onStart marks them selected and hides the myzone row when the application says not to show it.
 * The listener then opens the tour, simply finishes, or finishes with result code 8009 and a
 * myzone_option extra.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

public class OnboardingCompleteFragment extends Fragment {
    /**
     * One listener serves all four items and tells them apart by view id; once the fragment is
     * detached, getActivity returns null and the tap is ignored.
     */
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnboardingActivity activity = (OnboardingActivity) getActivity();
            if (activity != null) {
                if (v.getId() == R.id.obcp_tour) {
                    activity.showTour();
                } else if (v.getId() == R.id.obcp_skip) {
                    activity.finish();
                } else if (v.getId() == R.id.obcp_myzone) {
                    // The main myzone item reports option 2 and the link item below reports option
                    // 1. Both use result code 8009, while the skip item finishes without setting
                    // any result.
                    Intent data = new Intent();
                    data.putExtra("myzone_option", 2);
                    activity.setResult(8009, data);
                    activity.finish();
                } else if (v.getId() == R.id.obcp_myzone_link) {
                    Intent data = new Intent();
                    data.putExtra("myzone_option", 1);
                    activity.setResult(8009, data);
                    activity.finish();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding_complete, container, false);
        rootView.findViewById(R.id.obcp_tour).setOnClickListener(mListener);
        rootView.findViewById(R.id.obcp_skip).setOnClickListener(mListener);
        rootView.findViewById(R.id.obcp_myzone).setOnClickListener(mListener);
        rootView.findViewById(R.id.obcp_myzone_link).setOnClickListener(mListener);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        ((CustomItem)view.findViewById(R.id.obcp_tour)).setSelected(true);
        ((CustomItem)view.findViewById(R.id.obcp_skip)).setSelected(true);
        ((CustomItem)view.findViewById(R.id.obcp_myzone)).setSelected(true);
        ((CustomItem)view.findViewById(R.id.obcp_myzone_link)).setSelected(true);
        // The myzone row is hidden each time the fragment starts while the application flag is
        // false; nothing here makes it visible again.
        CustomApplication application = (CustomApplication) getActivity().getApplication();
        if (!application.getIsShowMyzone())
            view.findViewById(R.id.linearLayout_myzone).setVisibility(View.GONE);
    }
}
