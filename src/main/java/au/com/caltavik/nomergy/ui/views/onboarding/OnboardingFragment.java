package au.com.caltavik.nomergy.ui.views.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

/**
 * Base for onboarding steps. Each step's data lives in the Profile held by the activity; steps
 * write into it on pause and when next is pressed, and read from it on start.
 */
public abstract class OnboardingFragment extends Fragment {
    protected ClickInterface mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on first creation. The base restoreInstanceState does
        // nothing; subclasses may override it.
        restoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing extra goes into the bundle; step data is kept in the activity's Profile instead.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause keeps the Profile current when the user leaves the step without pressing
        // next.
        saveDataToInstanceState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null under any other host activity.
        if (context instanceof OnboardingActivity) {
            mListener = (OnboardingActivity) context;
        }
    }

    /**
     * Save runtime data to OnboardingActivity.  The data is stored in Profile object.
     */
    protected void saveDataToInstanceState() {
        // Input is read before storing so the profile gets the widgets' current values. With no
        // profile, nothing is read or stored.
        Profile profile = getProfile();
        if (profile != null) {
            readDataFromInput();
            storeDataToProfile(profile);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        // setNext requires a text_next view in every step layout.
        if (view != null) {
            setViewColor(view);
            setNext(view);
        }
    }

    /**
     * Apply colors to the fragment's views.
     *
     * @param view Root view of the fragment
     */
    protected abstract void setViewColor(@NonNull View view);

    /**
     * Set next button to the layout along with the listener to process when the button is pressed.
     *
     * @param view Root view of the fragment to which the next button will be added
     */
    protected void setNext(@NonNull View view) {
        CustomTextView next = (CustomTextView) view.findViewById(R.id.text_next);
        next.setText(getNextStepButtonString());
        next.setOnClickListener(mNextListener);
        next.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.row_background));
        next.setBackgroundTintList(ColorUtils.getButtonBackgroundColorList(getContext()));
    }

    /**
     * Retrieve next button text from each sub-classes.
     *
     * @return Resource Id for the next button text for each fragment
     */
    protected abstract int getNextStepButtonString();

    /**
     * Restore its instance state from bundle.
     *
     * @param savedInstanceState Bundle object saved in the previous life of the fragment.
     */
    protected void restoreInstanceState(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Read data from ui widgets.
     */
    public abstract void readDataFromInput();

    /**
     * Store input data to Profile object.
     *
     * @param profile Profile object to keep data in the app.
     */
    public abstract void storeDataToProfile(@NonNull Profile profile);

    /**
     * Validate all mandatory data and show corresponding error message to the users.
     *
     * @return true if all mandatory data are set.  or false if they are not.
     */
    public abstract boolean validateInputAndShowError();

    /**
     * Retrieve profile object from OnboardingActivity.
     *
     * @return reference to Profile object defines in OnboardingActivity.
     */
    @Nullable
    protected Profile getProfile() {
        OnboardingActivity activity = (OnboardingActivity) getActivity();
        return (activity == null) ? null : activity.getProfile();
    }

    /**
     * Event listener when next button is pressed
     */
    private View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The order is read, validate, store, advance. A failed validation returns before
            // storing, so the profile keeps its previous values and the step stays on screen.
            readDataFromInput();
            if (!validateInputAndShowError()) {
                return;
            }

            storeDataToProfile(getProfile());

            OnboardingActivity activity = (OnboardingActivity) getActivity();
            if (activity != null) {
                activity.stepNext();
            }
        }
    };

    /**
     * Interface to talk with OnboardingActivity and Each fragment
     */
    public interface ClickInterface {
        void clickNext(Profile profile);
    }
}
