/*
 * Base class for nutrition screens with a pair of recipe and MYO tabs: it inflates the subclass
 * layout, marks the selected tab and routes tab taps to switchList. mCurrentList holds the
 * selected index; it is saved in onSaveInstanceState and restored in onCreate. onStart calls
 * setViewColors with the root view, so subclasses adjust panels after onCreateView has run.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

public abstract class NutritionFragment extends NomergyFragment {
    public static final int IDX_RECIPE = 0;
    public static final int IDX_MYO = 1;
    /**
     * Parallel arrays indexed by mCurrentList: BUTTON_RES_ID[i] is the view of tab i and
     * VAL_TYPES[i] is its type name.
     */
    private static final int[] BUTTON_RES_ID = {R.id.nut_item_recipe, R.id.nut_item_myo};
    private static final String[] VAL_TYPES = {"recipe", "myo"};
    private static final String EXTRA_CURRENT_LIST = "EXTRA_CURRENT_LIST";
    protected int mCurrentList = IDX_RECIPE;
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any tapped view other than the recipe tab selects MYO.
            mCurrentList = view.getId() == R.id.nut_item_recipe ? IDX_RECIPE : IDX_MYO;
            View root = getView();
            MainActivity home = (MainActivity) getActivity();
            if (root != null && home != null) {
                refreshSelectionColor(root);
                switchList(root);
            }
        }
    };

    protected boolean isRecipe() {
        return mCurrentList == IDX_RECIPE;
    }

    protected String getCurrentListType() {
        // mCurrentList must be 0 or 1, or the array lookup throws ArrayIndexOutOfBoundsException.
        return VAL_TYPES[mCurrentList];
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(EXTRA_CURRENT_LIST, mCurrentList);
    }

    protected void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getInt returns 0, the recipe tab, when the key is missing.
            mCurrentList = savedInstanceState.getInt(EXTRA_CURRENT_LIST);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    protected abstract void setViewColors(@NonNull View view);

    protected abstract void switchList(@NonNull View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        refreshSelectionColor(root);
        return root;
    }

    protected void refreshSelectionColor(@NonNull View rootView) {
        // This also attaches mListener to both tabs on each call, so every subclass layout must
        // contain both ids as CustomItem views.
        for (int i = 0; i < BUTTON_RES_ID.length; i++) {
            CustomItem item = (CustomItem) rootView.findViewById(BUTTON_RES_ID[i]);
            item.setSelected(mCurrentList == i);
            item.setOnClickListener(mListener);
        }
    }

    protected abstract int getLayoutResId();

    @Override
    public void onStart() {
        super.onStart();
        setViewColors(getView());
    }
}
