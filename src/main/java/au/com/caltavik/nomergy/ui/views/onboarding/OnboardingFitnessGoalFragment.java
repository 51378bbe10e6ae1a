/*
 * Fills the shared goal screen with the fitness goal and, unlike the base goal screen, makes the
 * goal mandatory. Validation reads the text field directly and shows a long toast when it is
 * empty, which stops the next button from advancing.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;

public class OnboardingFitnessGoalFragment extends OnboardingGoalFragment {
    @Override
    protected String retrieveInputFromProfile(@NonNull Profile profile) {
        return profile.getFitnessGoal();
    }

    @Override
    protected int getTitleRes() {
        return R.string.obfg_title;
    }

    @Override
    protected int getCaptionRes() {
        return R.string.obfg_caption;
    }

    @Override
    public void storeGoalToProfile(@NonNull Profile profile, String goal) {
        profile.setFitnessGoal(goal);
    }

    @Override
    public boolean validateInputAndShowError() {
        Log.d("mydna", "validateInputAndShowError:" + this.getClass().getName());
        View view = getView();
        if (view != null) {
            // Rereads the field into mInput so validation sees the current text even without a
            // prior readDataFromInput; with no view attached the check is skipped and true is
            // returned.
            mInput = ((CustomEditText)view.findViewById(R.id.obg_edit_goal)).getText().toString();
            if (TextUtils.isEmpty(mInput)) {
                Toast.makeText(getContext(), R.string.err_obfg_mandatory, Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next;
    }
}
