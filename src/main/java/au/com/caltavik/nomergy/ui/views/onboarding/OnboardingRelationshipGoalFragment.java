package au.com.caltavik.nomergy.ui.views.onboarding;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;

/**
 * Relationship goal page of onboarding.
 */
public class OnboardingRelationshipGoalFragment extends OnboardingGoalFragment {

    /**
     * Parses relationship goal string from the profile.
     *
     * @param profile stores user information
     *
     * @return relationship goal string
     */
    @Override
    protected String retrieveInputFromProfile(@NonNull Profile profile) {

        // Reads the same profile field that storeGoalToProfile writes, so a stored goal is read
        // back unchanged.
        return profile.getRelationshipGoal();
    }

    /**
     * Gets the title string resource id.
     * @return title string resource id
     */
    @Override
    protected @StringRes
    int getTitleRes() {

        return R.string.obrg_title;
    }

    /**
     * Gets the caption string resource id.
     * @return caption string resource id.
     */
    @Override
    protected @StringRes
    int getCaptionRes() {

        return R.string.obrg_caption;
    }

    /**
     * Stores relationship goal string to profile.
     * @param profile stores user information
     * @param value relationship goal string
     */
    @Override
    public void storeGoalToProfile(@NonNull Profile profile, String value) {

        // The value is stored as given, with no trimming or empty check here.
        profile.setRelationshipGoal(value);
    }

    /**
     * Get the next button string resource id.
     * @return next button string resource id.
     */
    @Override
    protected @StringRes
    int getNextStepButtonString() {

        // Uses the skip variant of the next label, unlike pages that return onboarding_next.
        return R.string.onboarding_next_skip;
    }
}
