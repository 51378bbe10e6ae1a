package au.com.caltavik.nomergy.ui.views.onboarding;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

/**
 * An abstract class that handles button selection fragment.
 * <p>
 * Child classes must specify:
 * <ol>
 * <li>Input field's layout res ID</li>
 * <li>Option views' resource indices</li>
 * <li>Option views' resource IDs</li>
 * <li>Error string resource id</li>
 * <li>Retrieving user's current choice from profile</li>
 * <li>Storing user's choice to profile</li>
 * </ol>
 */
public abstract class OnboardingSelectionFragment extends OnboardingFragment {

    /* region Variables */
    // Initial selection index
    static final int IDX_INIT = -1;
    /**
     * -1 means nothing is chosen, and validation fails while it stays at -1. Option indexes must
     * therefore never be -1.
     */
    protected int mCurrentChecked = IDX_INIT;
    /* endregion */

    /* region Inherited methods */

    /**
     * Checks if input is ok
     * @return Yes if input is ok, no otherwise
     */
    @Override
    public boolean validateInputAndShowError() {

        // Make sure user has chosen an option
        if (mCurrentChecked == IDX_INIT) {

            // Shows the subclass error string as a long toast, and returning false keeps the user
            // on this page.
            Toast toast = Toast.makeText(getContext(), getValidationErrorResId(), Toast.LENGTH_LONG);
            toast.show();

            return false;
        }

        return true;
    }

    /**
     * Doesn't do anything here. Subclasses may override this method.
     */
    @Override
    public void readDataFromInput() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();

        // After view is loaded, starting drawing to UI
        Profile profile = getProfile();
        if (profile != null) {

            // The profile value replaces any click made earlier in this fragment instance, each
            // time the fragment starts.
            mCurrentChecked = retrieveInputFromProfile(profile);
        }

        // getIndexes and getOptionResIds are parallel arrays: entry i of each describes the same
        // option. indexes must be at least as long as resources.
        updateOptions(getIndexes(), getOptionResIds());
    }

    /* endregion */

    /* region Menu methods */

    protected void updateOptions(@NonNull int[] indexes, @NonNull int[] resources) {

        View view = getView();
        if (view == null) {

            // Before the view is created, or after it is destroyed, there is nothing to update.
            return;
        }

        CustomItem optionItem;
        for (int i = 0; i < resources.length; i++) {
            optionItem = (CustomItem) view.findViewById(resources[i]);
            // Only options whose index equals mCurrentChecked show as selected. At IDX_INIT none
            // do.
            optionItem.setSelected(mCurrentChecked == indexes[i]);
        }
    }
    /* endregion */

    /* region Abstract methods */

    /**
     * Get the fragment layout resource id
     *
     * @return resource id of the layout
     */
    protected abstract
    @LayoutRes
    int getLayoutResId();

    /**
     * Each option has an index. When any option is clicked,
     * current index will be updated and the selected option will be marked as selected.
     *
     * @return indexes of each option
     */
    protected abstract int[] getIndexes();


    /**
     * Retrieves all interactive UI elements resource IDs.
     *
     * @return All UI elements resource IDs.
     */
    protected abstract int[] getOptionResIds();

    /**
     * Get error string's resource id
     *
     * @return error string resource id
     */
    protected abstract int getValidationErrorResId();

    /**
     * Shows the caption of the clicked item.
     *
     * @param view root view
     */
    protected abstract void showClickedItemCaption(@NonNull View view);

    /**
     * Retrieves current user selection from profile.
     *
     * @param profile stores user information
     * @return current user selection index
     */
    protected abstract int retrieveInputFromProfile(@NonNull Profile profile);
    /* endregion */

    /* region Listeners */

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutResId(), container, false);
        // Listeners are attached as the view is created, so clicks work before onStart fills in
        // the selection.
        setViewsListener(view);

        return view;
    }

    protected void setViewsListener(View view) {

        for (int mResIds : getOptionResIds()) {

            // Every option shares one listener, which tells options apart by their tags.
            view.findViewById(mResIds).setOnClickListener(mListener);
        }
    }

    protected final View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Each option view's tag must be a string holding its integer index, e.g. tag "2"
            // selects index 2. It must match that view's entry in getIndexes.
            mCurrentChecked = Integer.valueOf((String) v.getTag());
            updateOptions(getIndexes(), getOptionResIds());
        }
    };
    /* endregion */
}
