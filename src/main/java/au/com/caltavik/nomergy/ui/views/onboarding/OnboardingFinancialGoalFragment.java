/*
 * Supplies the title, caption and Profile financial-goal field to the shared goal screen, which
 * reads and writes the goal through them.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.support.annotation.NonNull;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;

public class OnboardingFinancialGoalFragment extends OnboardingGoalFragment {
    @Override
    protected String retrieveInputFromProfile(@NonNull Profile profile) {
        return profile.getFinancialGoal();
    }

    @Override
    protected int getTitleRes() {
        return R.string.obfng_title;
    }

    @Override
    protected int getCaptionRes() {
        return R.string.obfng_caption;
    }

    @Override
    public void storeGoalToProfile(@NonNull Profile profile, String goal) {
        profile.setFinancialGoal(goal);
    }

    /**
     * Shows the skip wording because the inherited validation accepts an empty goal.
     */
    @Override
    protected int getNextStepButtonString() {
        return R.string.onboarding_next_skip;
    }
}
