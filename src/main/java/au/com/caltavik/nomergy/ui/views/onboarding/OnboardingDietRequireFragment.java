/*
 * Lets the user pick one dietary requirement out of five options, built on the shared selection
 * fragment, and maps between the chosen option and a short code stored in the Profile. Reading
 * looks the stored code up in the code array to get a position, and saving turns the checked
 * position back into its code.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.support.annotation.NonNull;
import android.view.View;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;

public class OnboardingDietRequireFragment extends OnboardingSelectionFragment {
    /**
     * Codes stored in the profile; their order must match OPTION_RES_IDS and INDEXES, because
     * storeDataToProfile treats the checked value as a position in this array.
     */
    private static final String DIET_REQUIRE_ARRAY[] = {"None", "DF", "GF", "V", "VGN"};
    private static final int INDEXES[] = {0, 1, 2, 3, 4};
    private static final int OPTION_RES_IDS[] = {R.id.obdr_itemobj_none,
            R.id.obdr_itemobj_df, R.id.obdr_itemobj_gf,
            R.id.obdr_itemobj_vegetarian, R.id.obdr_itemobj_vegan};

    @Override
    protected int retrieveInputFromProfile(@NonNull Profile profile) {
        // Starts at -1 so that a null or unrecognised code returns -1; for example a stored "GF"
        // is found at position 2 and returns 2.
        int    index = -1;
        String key   = profile.getDietRequire();
        if (key != null) {
            for (int i = 0; i < DIET_REQUIRE_ARRAY.length; i ++) {
                if (DIET_REQUIRE_ARRAY[i].equals(key)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    protected int[] getOptionResIds() {
        return OPTION_RES_IDS;
    }

    @Override
    protected int[] getIndexes() {
        return INDEXES;
    }

    @Override
    protected int getValidationErrorResId() {
        return R.string.err_obdr_mandatory;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_diet;
    }

    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // Values outside the array, such as -1, leave the stored code unchanged; a checked value
        // of 3 stores "V".
        if (mCurrentChecked >= 0 && mCurrentChecked < DIET_REQUIRE_ARRAY.length) {
            profile.setDietRequire(DIET_REQUIRE_ARRAY[mCurrentChecked]);
        }
    }

    @Override
    protected void setViewColor(@NonNull View view) {

    }

    @Override
    protected void showClickedItemCaption(@NonNull View view) {

    }
}
