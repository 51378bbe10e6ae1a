/*
 * Plugs the career goal into the shared goal step: it supplies the title and caption, reads the
 * starting text from the profile's career goal, and writes the merged text back to it. The skip
 * label on the next button marks this goal as optional.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.support.annotation.NonNull;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;

public class OnboardingCareerGoalFragment extends OnboardingGoalFragment {

    @Override
    protected String retrieveInputFromProfile(@NonNull Profile profile) {
        return profile.getCareerGoal();
    }

    @Override
    protected int getTitleRes() {
        return R.string.obcg_title;
    }

    @Override
    protected int getCaptionRes() {
        return R.string.obcg_caption;
    }

    @Override
    public void storeGoalToProfile(@NonNull Profile profile, String merged) {
        profile.setCareerGoal(merged);
    }

    @Override
    protected int getNextStepButtonString(){
        return R.string.onboarding_next_skip;
    }
}
