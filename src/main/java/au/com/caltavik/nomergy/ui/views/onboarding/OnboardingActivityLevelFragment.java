/*
 * Presents four activity-level options and supplies the selection base class with its tables: the
 * option view ids, the ids they map to, the validation message and the layout. The checked id is
 * read from and written to the profile's activity level. A tapped option shows its caption in a
 * Snackbar styled with the app's colours.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

/**
 * Displays the selectable options for Activity Level in onboarding display
 */
public class OnboardingActivityLevelFragment extends OnboardingSelectionFragment {
    private static final int IDX_INACTIVE = 1;
    private static final int IDX_A_BIT = 2;
    private static final int IDX_ACTIVE = 3;
    private static final int IDX_VERY_ACTIVE = 4;

    /**
     * Lines up by position with BUTTON_RES_IDS: inactive maps to 1, a bit active to 2, active to 3
     * and very active to 4, so the order of both arrays must match.
     */
    private static final int[] INDEXES = new int[]{
            IDX_INACTIVE, IDX_A_BIT, IDX_ACTIVE, IDX_VERY_ACTIVE
    };

    private static final int[] BUTTON_RES_IDS = new int[]{
            R.id.obal_itemobj_inactive, R.id.obal_itemobj_abitactive, R.id.obal_itemobj_active, R.id.obal_itemobj_veryactive
    };

    @Override
    protected int retrieveInputFromProfile(@NonNull Profile profile) {
        // A missing activity level becomes -1, which is not among INDEXES.
        return profile.getActivityLevelId() == null ? -1 : profile.getActivityLevelId();
    }

    @Override
    protected void showClickedItemCaption(@NonNull View view) {
        FragmentActivity activity = getActivity();
        // The caption is shown only while the fragment is attached to an activity, which is cast
        // to OnboardingActivity for its coordinator layout.
        if (null != activity) {
            OnboardingActivity a = (OnboardingActivity) activity;
            // The tapped view must be a CustomItem, because the caption text is taken from it.
            Snackbar bar = Snackbar.make(a.getCoordinateLayout(), ((CustomItem) view).getCaptionText(), Snackbar.LENGTH_LONG);

            View snackBarView = bar.getView();
            snackBarView.setBackgroundColor(ColorUtils.getSelectedColor(activity));

            TextView bodyTextView = (TextView) snackBarView.findViewById(android.support.design.R.id.snackbar_text);
            bodyTextView.setTextColor(ColorUtils.getNavigationTextColor(activity));

            bar.show();
            // The bar is handed to the activity after it is shown.
            a.setSnackbar(bar);
        }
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
        return R.string.err_obal_mandatory;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_activitylevel;
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // Stores the checked value from the base class unchanged, so the profile gets one of the
        // INDEXES values.
        profile.setActivityLevelId(mCurrentChecked);
    }

    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }

    @Override
    protected void setViewColor(@NonNull View view) {
    }
}
