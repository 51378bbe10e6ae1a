package au.com.caltavik.nomergy.ui.views.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSeekBarBlock;

/**
 * Fragment that asks user's input
 */
public class OnboardingSelfRatingFragment extends OnboardingFragment {

    /* region Variables */
    private String mNutrition;
    /**
     * Ratings are kept as strings. Null or empty means no value.
     */
    private String mExercise;
    private String mHabits;
    private String mMindset;
    /* endregion */

    /* region Inherited methods */

    /**
     * Checks if input is ok
     *
     * @return Yes if input is ok, no otherwise
     */
    @Override
    public boolean validateInputAndShowError() {

        // Validation always passes, so the user may continue with any rating or none.
        return true;
    }

    /**
     * Fills private fields with the current values of the seek bar blocks.
     */
    @Override
    public void readDataFromInput() {

        // Read from UI
        View view = getView();
        if (view != null) {

            // Copies the current seek bar values. Without a view, the previous values stay.
            mNutrition = ((CustomSeekBarBlock) view.findViewById(R.id.obsr_cssb_nutrition)).getValue();
            mExercise = ((CustomSeekBarBlock) view.findViewById(R.id.obsr_cssb_exercise)).getValue();
            mHabits = ((CustomSeekBarBlock) view.findViewById(R.id.obsr_cssb_habits)).getValue();
            mMindset = ((CustomSeekBarBlock) view.findViewById(R.id.obsr_cssb_mindset)).getValue();
        }
    }

    /**
     * Inflates the rating layout.
     *
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_onboarding_rating, container, false);
    }

    /**
     * Writes data to profile from this fragment.
     *
     * @param profile store user profile
     */
    @Override
    public void storeDataToProfile(@NonNull Profile profile) {

        // An empty rating is skipped, so the profile keeps its existing value. Non-empty text must
        // be numeric, e.g. "3" stores 3.
        if (!TextUtils.isEmpty(mNutrition)) {

            profile.setNutrition(Integer.valueOf(mNutrition));
        }

        if (!TextUtils.isEmpty(mExercise)) {

            profile.setExTraining(Integer.valueOf(mExercise));
        }

        if (!TextUtils.isEmpty(mHabits)) {

            profile.setHabit(Integer.valueOf(mHabits));
        }

        if (!TextUtils.isEmpty(mMindset)) {

            profile.setMindset(Integer.valueOf(mMindset));
        }
    }
    /* endregion */

    /* region Methods for profile */

    private void retrieveInputFromProfile() {

        Profile profile = getProfile();
        if (profile == null) {

            return;
        }

        // Only empty fields are filled from the profile, so values already read from the seek bars
        // take precedence on restart.
        if (TextUtils.isEmpty(mNutrition)) {

            // The null check keeps a missing rating null. Concatenating null with "" would produce
            // the text "null".
            mNutrition = profile.getNutrition() == null ? null : profile.getNutrition() + "";
        }

        if (TextUtils.isEmpty(mExercise)) {

            mExercise = profile.getExTraining() == null ? null : profile.getExTraining() + "";
        }

        if (TextUtils.isEmpty(mHabits)) {

            mHabits = profile.getHabit() == null ? null : profile.getHabit() + "";
        }

        if (TextUtils.isEmpty(mMindset)) {

            mMindset = profile.getMindset() == null ? null : profile.getMindset() + "";
        }
    }
    /* endregion */

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        // The fields are filled from the profile before drawing, so the seek bars show the stored
        // ratings.
        super.onStart();

        // After view is loaded, starting drawing to UI
        retrieveInputFromProfile();

        View view = getView();
        if (view != null) {

            // Values may be null here when neither the UI nor the profile has a rating.
            Utils.setSeekBarBlockValue(view, R.id.obsr_cssb_nutrition, mNutrition);
            Utils.setSeekBarBlockValue(view, R.id.obsr_cssb_exercise, mExercise);
            Utils.setSeekBarBlockValue(view, R.id.obsr_cssb_habits, mHabits);
            Utils.setSeekBarBlockValue(view, R.id.obsr_cssb_mindset, mMindset);
        }
    }

    /**
     * Get the next button string resource id.
     *
     * @return next button string resource id.
     */
    @Override
    protected @StringRes
    int getNextStepButtonString() {

        return R.string.onboarding_next;
    }

    /**
     * Left empty, so this page applies no view colour.
     */
    @Override
    protected void setViewColor(@NonNull View view)
    {

    }
}
