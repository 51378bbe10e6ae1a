/*
 * Asks the user to rate their energy level on a five-step scale using the shared selection
 * fragment. The level is stored in the Profile as the number itself, 1 for very low through 5 for
 * very high, so reading and saving need no lookup table.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.support.annotation.NonNull;
import android.view.View;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;

public class OnboardingEnergyLevelFragment extends OnboardingSelectionFragment {
    private static final int IDX_VERY_LOW = 1;
    private static final int IDX_LOW = 2;
    private static final int IDX_FAIR = 3;
    private static final int IDX_HIGH = 4;
    private static final int IDX_VERY_HIGH = 5;
    /**
     * Values run 1 to 5 in the same order as BUTTON_RES_IDS, pairing very low with the first
     * widget and very high with the last.
     */
    private static final int INDEXES[] = {IDX_VERY_LOW, IDX_LOW, IDX_FAIR, IDX_HIGH, IDX_VERY_HIGH};
    private static final int BUTTON_RES_IDS[] = {R.id.obel_itemobj_verylow, R.id.obel_itemobj_low,
            R.id.obel_itemobj_fair, R.id.obel_itemobj_high, R.id.obel_itemobj_veryhigh};

    @Override
    protected int retrieveInputFromProfile(@NonNull Profile profile) {
        // A profile without a level gives -1, which matches none of INDEXES; getEnergyLevel is
        // called twice, once for the null test and once for the unboxed value.
        return (profile.getEnergyLevel() == null) ? -1 : profile.getEnergyLevel();
    }

    @Override
    protected int[] getOptionResIds() {
        return BUTTON_RES_IDS;
    }

    @Override
    protected int[] getIndexes() {
        return INDEXES;
    }

    @Override
    protected int getValidationErrorResId() {
        return R.string.err_obel_mandatory;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_energylevel;
    }

    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // Writes mCurrentChecked as is, with no range check, so it is expected to already hold one
        // of INDEXES.
        profile.setEnergyLevel(mCurrentChecked);
    }

    @Override
    protected void setViewColor(@NonNull View view) {

    }

    @Override
    protected void showClickedItemCaption(@NonNull View view) {

    }
}
