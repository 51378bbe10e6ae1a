/*
 * Asks the user to rate their health on a five-step scale using the shared selection fragment. The
 * rating is kept in the Profile as the number itself, 1 for excellent through 5 for poor.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.support.annotation.NonNull;
import android.view.View;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;

public class OnboardingHealthLevelFragment extends OnboardingSelectionFragment {
    private static final int IDX_excllent = 1;
    private static final int IDX_very_good = 2;
    private static final int IDX_good = 3;
    private static final int IDX_fair = 4;
    private static final int IDX_poor = 5;
    /**
     * Order runs from excellent to poor and pairs position by position with BUTTON_RES_IDS, so
     * excellent goes with the first widget in the layout.
     */
    private static final int INDEXES[] = {IDX_excllent, IDX_very_good, IDX_good, IDX_fair, IDX_poor};
    private static final int BUTTON_RES_IDS[] = {R.id.obel_itemobj_verylow, R.id.obel_itemobj_low,
            R.id.obel_itemobj_fair, R.id.obel_itemobj_high, R.id.obel_itemobj_veryhigh};

    @Override
    protected int retrieveInputFromProfile(@NonNull Profile profile) {
        // No stored rating gives -1, which is not one of INDEXES.
        return (profile.getRate_health() == null) ? -1 : profile.getRate_health();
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
        return R.string.err_health_mandatory;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_describe_health;
    }

    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // The checked value is stored unchanged as the health rating, so it should be one of
        // INDEXES.
        profile.setRate_health(mCurrentChecked);
    }

    @Override
    protected void setViewColor(@NonNull View view) {

    }

    @Override
    protected void showClickedItemCaption(@NonNull View view) {

    }
}
