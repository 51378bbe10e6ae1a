/*
 * Shows a user's beginning body measurements, height, weight, energy level and a "before" photo,
 * and lets the user edit the measurements and upload a new photo. The server values arrive as a
 * BeginningInfoWrapper in the fragment arguments and are only read from there. mWrapper holds the
 * working copy. getValuesFromView rebuilds it from the edit fields, and it survives recreation
 * through onSaveInstanceState and restoreInstanceState. onStart fills the views by combining both
 * copies. Tapping the change item sends the working copy only when validateInfo finds a
 * difference, and the photo flow returns through onActivityResult with a new image URL.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.apilib.models.account.BeginningInfo;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.BeginningInfoWrapper;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.PopStackDialogFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import com.bumptech.glide.Glide;

/**
 * A simple {@link NomergyFragment} subclass.
 * Use the {@link AccountBeginningFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AccountBeginningFragment extends NomergyFragment {
    // Clickable items of this fragment
    private static final int[] BUTTON_RES_ID = { R.id.accbgn_item_change, R.id.accbgn_before_upload };
    // Resource IDs of energy levels
    private static final int[] ENERGY_LEVELS_IDS = {
            R.string.very_low,
            R.string.low,
            R.string.fair,
            R.string.high,
            R.string.very_high
    };

    /**
     * Working copy of the beginning info. Each getValuesFromView call replaces it with a new
     * wrapper and carries only the before URL forward, so an info object taken earlier no longer
     * belongs to mWrapper afterwards.
     */
    private BeginningInfoWrapper mWrapper;

    /**
     * The change item submits the edited values; any other id, which here is the upload control,
     * opens the photo activity.
     */
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Get Activity
            final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            final View view = getView();
            // Clicks can arrive after the fragment is detached or its view destroyed, and both
            // objects are needed below.
            if (activity == null || view == null) {
                return;
            }

            if (v.getId() == R.id.accbgn_item_change) {
                // The progress bar shown here is hidden by either callback of
                // SendAccountBeginningInfoCallback, or in the else branch below when nothing is
                // sent.
                Utils.toggleProgressbarVisibility(activity, true);

                // Get access token
                final CustomApplication app = (CustomApplication) activity.getApplicationContext();
                // Besides reading the screen, this call rebuilds mWrapper, so the working copy now
                // matches the fields.
                final BeginningInfo info = getValuesFromView(view);
                if (validateInfo(info)) {
                    // Send beginning info to server
                    ApiClient.updateBeginningInfo("https://api.server.example",
                            mSendAccountBeginningInfoCallback, app.getAccessToken(), info);
                } else {
                    // Do nothing
                    Utils.toggleProgressbarVisibility(activity, false);
                    // With nothing changed, no request is made and the screen is left as if the
                    // user pressed back.
                    activity.onBackPressed();
                }
            } else {
                // Launch activity to upload image
                // Prepare intent
                final Intent intent = new Intent(activity, AccountPhotoActivity.class);
                // Request code 8008 is matched in onActivityResult to pick up the uploaded image
                // URL.
                startActivityForResult(intent, 8008);
            }
        }
    };

    private final SendAccountBeginningInfoCallback mSendAccountBeginningInfoCallback =
            new SendAccountBeginningInfoCallback();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AccountBeginningFragment.
     */
    public static AccountBeginningFragment newInstance(final BeginningInfoWrapper wrapper) {
        // Create bundle and pass parameter
        final Bundle args = new Bundle();
        // The same "EXTRA_BUNDLE" key is used in the saved-state bundle. The arguments keep the
        // server values, while the saved state keeps the edited ones.
        args.putParcelable("EXTRA_BUNDLE", wrapper);

        // Set arguments
        final AccountBeginningFragment fragment = new AccountBeginningFragment();
        // Arguments survive fragment recreation, so validateInfo, onActivityResult and
        // populateViews can always read the server values from here.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.account_beginning;
    }

    /**
     * Utility method to determine if the info passed in should be sent compared to the saved value
     */
    private boolean validateInfo(final BeginningInfo info) {
        // Returns true only when info differs from the argument values. Null info gives false, so
        // nothing is sent.
        boolean isChanged = false;
        if (info != null) {
            // Get saved value
            final Bundle args = getArguments();
            // Requires the arguments set by newInstance; without them args is null and this line
            // throws.
            final BeginningInfoWrapper wrapper = args.getParcelable("EXTRA_BUNDLE");
            final BeginningInfo sInfo = wrapper.getInfo();
            Log.d("appdebug", "validateInfo  info: " + info.toString());
            Log.d("appdebug", "validateInfo sInfo: " + sInfo.toString());

            // Compare before firstly
            if (!TextUtils.isEmpty(info.getBefore()) && !info.getBefore().equals(sInfo
                    .getBefore())) {
                // The before URL counts as changed only when the new one is non-empty and
                // different. With saved "a" and new "b" this returns true without checking
                // measurements, while an empty new URL never counts.
                isChanged = true;
            } else if (info.getChest() != sInfo.getChest() ||
                    info.getWaist() != sInfo.getWaist() ||
                    info.getHips() != sInfo.getHips() ||
                    info.getThigh() != sInfo.getThigh() ||
                    info.getArm() != sInfo.getArm()) {
                // Any one of the five measurements differing marks a change. Height, weight and
                // energy level are not compared because getValuesFromView does not read them.
                isChanged = true;
            }
        }

        return isChanged;
    }

    /**
     * Utility method to get value from EditText
     */
    private int getValueFromView(@NonNull final View parent, final int resId) {
        final CustomEditText editText = (CustomEditText) parent.findViewById(resId);
        // Converting the field text to an int is left entirely to Utils.parseEditTextInt.
        return Utils.parseEditTextInt(editText);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        // Any other request or a cancelled upload is passed to the superclass.
        if (requestCode == 8008 && resultCode == Activity.RESULT_OK) {
            final View view = getView();
            final Context context = getContext();
            if (context == null || view == null) {
                return;
            }

            // Set new value to wrapper
            final String urlToImage = data.getStringExtra("EXTRA_IMAGE_URL");
            // Storing the URL in the working copy lets the next validateInfo see a changed before
            // image, and lets populateImage show the new picture and hide the upload control.
            mWrapper.getInfo().setBefore(urlToImage);

            // Populate image view
            final Bundle args = getArguments();
            final BeginningInfoWrapper wrapper = args.getParcelable("EXTRA_BUNDLE");
            // populateImage takes the new URL from mWrapper; the argument info passed here is used
            // only when that URL is empty.
            populateImage(context, view, wrapper.getInfo());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring in onCreate sets mWrapper before onStart calls populateViews, which
        // dereferences it.
        restoreInstanceState(savedInstanceState);
    }

    /**
     * Utility method to restore instance state if any
     */
    private void restoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Get beginning info wrapper from saved bundle
            mWrapper = savedInstanceState.getParcelable("EXTRA_BUNDLE");
        }
        // With no saved state, or saved state without a wrapper, the working copy is built from
        // the argument values through the wrapper constructor.
        if (mWrapper == null) {
            // Get value from argument
            final Bundle args = getArguments();
            final BeginningInfoWrapper wrapper = args.getParcelable("EXTRA_BUNDLE");
            mWrapper = new BeginningInfoWrapper(wrapper);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Get current controls' values
        final View view = getView();
        // If the view is already gone nothing is stored, and restoreInstanceState later falls back
        // to the arguments.
        if (view != null) {
            // Put beginning info wrapper into bundle
            final BeginningInfo info = getValuesFromView(view);
            // The saved wrapper carries the five measurements and before URL as they are on screen
            // now.
            final BeginningInfoWrapper current = new BeginningInfoWrapper(info);
            outState.putParcelable("EXTRA_BUNDLE", current);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_account_beginning, container, false);

        // The upload control is also listed in BUTTON_RES_ID, so the loop below sets the same
        // listener on it again and marks it selected.
        view.findViewById(R.id.accbgn_before_upload).setOnClickListener(mListener);
        // Each id in BUTTON_RES_ID must be a CustomItem in this layout, or the cast fails.
        for (int btnResId : BUTTON_RES_ID) {
            CustomItem button = (CustomItem) view.findViewById(btnResId);
            button.setOnClickListener(mListener);
            button.setSelected(true);
        }

        return view;
    }

    @Override
    public void onStart() {
        // populateViews needs a non-null context and view. It runs on every start, so the fields
        // are rewritten from mWrapper and the arguments each time.
        super.onStart();

        // Populate views
        populateViews(getContext(), getView());
    }

    /**
     * Utility method to get BeginningInfo from current UI view
     */
    private BeginningInfo getValuesFromView(@NonNull final View parent) {
        // Image url
        String imageUrl = null;
        // The before URL has no edit field, so it is copied from the old working copy before
        // mWrapper is replaced. It stays null when there is no old copy.
        if (mWrapper != null) {
            imageUrl = mWrapper.getInfo().getBefore();
        }

        // Populate columns
        mWrapper = new BeginningInfoWrapper();
        // Only these five measurements come from the screen; the new wrapper's other values are
        // not set here.
        mWrapper.getInfo().setChest(getValueFromView(parent, R.id.accbgn_chest));
        mWrapper.getInfo().setWaist(getValueFromView(parent, R.id.accbgn_waist));
        mWrapper.getInfo().setHips(getValueFromView(parent, R.id.accbgn_hips));
        mWrapper.getInfo().setThigh(getValueFromView(parent, R.id.accbgn_thigh));
        mWrapper.getInfo().setArm(getValueFromView(parent, R.id.accbgn_arm));
        mWrapper.getInfo().setBefore(imageUrl);
        // Returns the info of the new mWrapper, so callers edit the live working copy.
        return mWrapper.getInfo();
    }

    /**
     * Utility method to populate a value into an EditText, with its unit either appended
     * or shown in a separate hint view
     */
    private void populateValues(@NonNull final View parent, final int resId, final Integer compValue,
                                final Integer value, final int unitResId, final String unit) {
        // A null value is shown as "0".
        final String strValue = new StringBuilder()
                .append(value == null ? 0 : value)
                .toString();

        // Populate values into control
        final CustomEditText editText = (CustomEditText) parent
                .findViewById(resId);
        String finalValue = strValue;
        // A negative unitResId, which height and weight pass as -1, means there is no separate
        // unit view. The unit is then appended to the text, e.g. 180 with unit U gives "180U".
        if (unitResId < 0) {
            finalValue = new StringBuilder()
                    .append(strValue)
                    .append(unit)
                    .toString();
        }
        // A positive saved value also puts the unit into the text, so saved chest 95 with working
        // value 97 shows "97U".
        if (compValue != null && compValue > 0) {
            finalValue = new StringBuilder()
                    .append(strValue)
                    .append(unit)
                    .toString();
        }
        editText.setText(finalValue);
        if (compValue != null && compValue > 0) {
            // Removing the key listener makes the field read-only, so any value with a positive
            // saved counterpart cannot be edited here.
            editText.setKeyListener(null);
        }

        // TextViews
        if (unitResId > 0 && (compValue == null || compValue <= 0)) {
            final CustomTextView textViewUnit = (CustomTextView) parent
                    .findViewById(unitResId);
            textViewUnit.setText(unit);
        }
    }

    /**
     * Utility method to populate image view for before
     */
    private void populateImage(@NonNull final Context context, @NonNull final View view,
                               @NonNull final BeginningInfo sInfo) {
        // Get upload image control
        final BeginningInfo info = mWrapper.getInfo();
        // Both branches below load into the same view, so the picture shown depends only on which
        // URL is non-empty.
        final ImageView imgBefore = (ImageView) view.findViewById(R.id.accbgn_before);

        // An empty working URL keeps the upload control visible and shows the saved image, or the
        // default avatar when that is empty too.
        if (TextUtils.isEmpty(info.getBefore())) {
            // Display "upload" button
            view.findViewById(R.id.accbgn_before_control).setVisibility(View.VISIBLE);

            // Show the saved image if any, otherwise the default avatar
            if (TextUtils.isEmpty(sInfo.getBefore())) {
                Glide.with(context)
                        .load(R.drawable.ic_avatar)
                        .into(imgBefore);
            } else {
                Glide.with(context)
                        .load(Utils.formUrl(context, sInfo.getBefore()))
                        .into(imgBefore);
            }
        } else {
            // A non-empty working URL, for example after an upload, is shown and the upload
            // control is hidden.
            Glide.with(context)
                    .load(Utils.formUrl(context, info.getBefore()))
                    .into(imgBefore);
            view.findViewById(R.id.accbgn_before_control).setVisibility(View.GONE);
        }
    }

    /**
     * Utility method to populate views
     */
    private void populateViews(@NonNull final Context context, @NonNull final View view) {
        // info is the working copy and sInfo holds the server values from the arguments; each
        // field below chooses between them.
        final BeginningInfo info = mWrapper.getInfo();
        final Bundle args = getArguments();
        final BeginningInfoWrapper wrapper = args.getParcelable("EXTRA_BUNDLE");
        final BeginningInfo sInfo = wrapper.getInfo();

        // Height and weight
        populateValues(view, R.id.accbgn_height, sInfo.getHeight(),
                sInfo.getHeight(), -1,
                Utils.getUOM(context, R.string.height_unit, R.string.height_unit_imperial)
        );
        // Height and weight pass the saved value as both arguments and -1 as unit view, so they
        // always show server data with the unit appended, and are locked when positive.
        populateValues(view, R.id.accbgn_weight, sInfo.getWeight(),
                sInfo.getWeight(), -1,
                Utils.getUOM(context, R.string.weight_unit, R.string.weight_unit_imperial)
        );

        // Energy level (1-based)
        final int imageIndex = sInfo.getEnergyLevel() - 1;
        // The energy level is 1-based, e.g. level 3 gives index 2 and the "fair" string. Values
        // outside 1 to 5 leave the field untouched.
        if (imageIndex >= 0 && imageIndex < ENERGY_LEVELS_IDS.length) {
            final CustomEditText editText = (CustomEditText) view.findViewById(R.id.accbgn_energylevel);
            // Passing a resource id makes the field show that string resource.
            editText.setText(ENERGY_LEVELS_IDS[imageIndex]);
        }

        // Measurements
        populateValues(view, R.id.accbgn_chest, sInfo.getChest(),
                info.getChest(), R.id.accbgn_chest_hint,
                Utils.getUOM(context, R.string.chest_unit, R.string.chest_unit_imperial)
        );
        populateValues(view, R.id.accbgn_waist, sInfo.getWaist(),
                info.getWaist(), R.id.accbgn_waist_hint,
                Utils.getUOM(context, R.string.waist_unit, R.string.waist_unit_imperial)
        );
        populateValues(view, R.id.accbgn_hips, sInfo.getHips(),
                info.getHips(), R.id.accbgn_hips_hint,
                Utils.getUOM(context, R.string.hips_unit, R.string.hips_unit_imperial)
        );
        populateValues(view, R.id.accbgn_thigh, sInfo.getThigh(),
                info.getThigh(), R.id.accbgn_thigh_hint,
                Utils.getUOM(context, R.string.thigh_unit, R.string.thigh_unit_imperial)
        );
        populateValues(view, R.id.accbgn_arm, sInfo.getArm(),
                info.getArm(), R.id.accbgn_arm_hint,
                Utils.getUOM(context, R.string.arm_unit, R.string.arm_unit_imperial)
        );

        // Image view
        populateImage(context, view, sInfo);
    }

    /**
     * Simple class for callback
     */
    private class SendAccountBeginningInfoCallback implements ApiClient.IRequestCallback<Void> {

        /**
         * Runs when the update request succeeds; the request carries no response body.
         */
        @Override
        public void onResponse(final Void unused) {
            final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            // When the fragment is detached no dialog is shown, but the progress bar call below
            // still runs.
            if (activity != null) {
                // Show confirmation dialog
                final PopStackDialogFragment fragment =
                        PopStackDialogFragment
                                .newInstance(getString(R.string.changes_saved));
                // The confirmation is shown in the child fragment manager, tying it to this
                // fragment.
                fragment.show(getChildFragmentManager(), "dialog");
            }

            // Hide progress bar
            Utils.toggleProgressbarVisibility(activity, false);
        }

        /**
         * Logs the error, hides the progress bar and tells the user the server failed; the working
         * copy keeps the unsent values.
         */
        @Override
        public void onFailure(final int error, final Throwable e) {
            Utils.logError(error, getClass().getName(), e);

            // Hide progress bar if any
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(AccountBeginningFragment.this, R.string.err_server_error, false);
        }
    }
}
