/*
 * Base for onboarding screens that collect one free-text goal in a shared layout, with subclasses
 * choosing the title, the caption and which Profile field holds the goal. Each start copies the
 * goal from the Profile into mInput and then into the text field. readDataFromInput copies the
 * field back into mInput, and storeDataToProfile hands mInput to the subclass to save. Validation
 * accepts anything, including empty text.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public abstract class OnboardingGoalFragment extends OnboardingFragment {
    /**
     * Holds the goal between reading the field and saving it; it is reloaded from the Profile on
     * every start.
     */
    protected String mInput = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_goal, container, false);
        ((CustomTextView)view.findViewById(R.id.obg_text_title)).setText(getTitleRes());
        ((CustomTextView)view.findViewById(R.id.obg_text_caption)).setText(getCaptionRes());
        // The limitation caption is optional, so it is set only when the layout contains that
        // view.
        CustomTextView limition = (CustomTextView) view.findViewById(R.id.obg_input_limitation);
        if (limition != null)
            limition.setText(R.string.onboarding_input_limitation);
        return view;
    }

    @Override
    protected void setViewColor(@NonNull View view) {
    }

    @Override
    public void onStart() {
        // The base onStart runs first to colour the views and set up the next button before the
        // field is filled.
        super.onStart();
        Profile profile = getProfile();
        if (profile != null) {
            // Refreshing from the Profile here picks up what the base class saved on pause, so
            // text typed before the fragment was stopped comes back.
            mInput = retrieveInputFromProfile(profile);
        }
        View view = getView();
        if (view != null) {
            ((CustomEditText)view.findViewById(R.id.obg_edit_goal)).setText(mInput);
        }
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        storeGoalToProfile(profile, mInput);
    }

    @Override
    public void readDataFromInput() {
        View view = getView();
        if (view != null) {
            mInput = ((CustomEditText)view.findViewById(R.id.obg_edit_goal)).getText().toString();
        }
    }

    @Override
    public boolean validateInputAndShowError() {
        // Goals are optional by default; subclasses override this to require one.
        return true;
    }

    protected abstract String retrieveInputFromProfile(@NonNull Profile profile);
    protected abstract int getTitleRes();
    protected abstract int getCaptionRes();
    public abstract void storeGoalToProfile(@NonNull Profile profile, String goal);
}
