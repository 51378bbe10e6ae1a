/*
 * Runs the account screen that links an existing zone-tracking device account, creates a new one,
 * or unlinks it, by switching one layout between four panels chosen by an integer mode. Each
 * resume requests the account's zone status. GetZoneListCallback then either moves the screen to
 * the unlink panel with the registered club and device, or feeds the club list into the gym
 * picker. The chosen club, device id, email and password live in fields that focus listeners,
 * onPause and the submit handlers refresh, and that onSaveInstanceState and onCreateView carry
 * across recreation. Register, check and unlink requests each end in a callback that hides the
 * progress bar, reports errors and sets the next mode.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.account.MyZoneClub;
import au.com.caltavik.nomergy.apilib.models.account.MyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.RegisterMyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.account.UnlinkMyZoneResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentMyzoneActionBinding;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.account.widgets.ClubPicker;
import au.com.caltavik.nomergy.ui.views.account.widgets.OnClubPickerListener;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSpinnerView;

import java.util.List;

/**
 * This class presents all of My zone information, long tracker integration.
 *
 */

public class AccountMyZoneFragment extends NomergyFragment implements OnClubPickerListener {
    /**
     * Bundle keys for the user's inputs kept across recreation; onSaveInstanceState writes them
     * and onCreateView reads them back.
     */
    private final static String ARG_DEVICE_ID = "tag_device_id";
    private final static String ARG_MODE = "tag_mode";
    private final static String ARG_GYM = "tag_gym";
    private final static String ARG_EMAILE = "tag_email";
    private final static String ARG_DEVICE_PASSWORD = "tag_device_password";

    public final static String ARG_PARAM1 = "param1";
    public final static String ARG_PARAM2 = "param2";
    /**
     * Key for the screen mode, used both in the newInstance arguments and in saved state, so a
     * saved mode overrides the one the fragment was created with.
     */
    public final static String ARG_PARAM_MODE = "myzone_option";

    /**
     * The four panels UpdateUI can show: OPTION offers create or link, LINK asks for device id and
     * email, CREATE asks for device id and password, and UNLINK shows the linked club and device.
     * OPTION is also the fallback when no mode argument is given.
     */
    public final static int MYZONE_MODE_OPTION = 0;
    public final static int MYZONE_MODE_LINK = 1;
    public final static int MYZONE_MODE_CREATE = 2;
    public final static int MYZONE_MODE_UNLINK = 3;

    /**
     * Set in onCreateView for each new view; most view access below goes through it, so it cannot
     * be used before the view exists.
     */
    private FragmentMyzoneActionBinding mBinding;

    private String mParam1;
    private String mParam2;
    /**
     * Current panel; each place that changes it also calls UpdateUI, so the layout and this field
     * stay in step.
     */
    private int mMode;

    /**
     * Rebuilt on each tap of the gym spinner from the latest club list.
     */
    private ClubPicker countryPicker;

    // Data field
    private MyZoneResponse catchMyZoneResponse = null;
    private boolean statusSetting = true;
    /**
     * Device id, password and email mirror the edit fields. They start empty so a first view shows
     * blank fields, and focus changes, onPause and the submit handlers refresh them from the
     * fields.
     */
    private String mDeviceId = "";
    private String mPassword = "";
    /**
     * Location text of the chosen club; unlike mSelectedClub it survives recreation, and
     * GetZoneListCallback uses it to find the club again.
     */
    private String mSelectedGymName ;
    /**
     * Club whose API key is sent with register and check requests; while it is null, both submit
     * handlers stop at a toast.
     */
    private MyZoneClub mSelectedClub;
    private String mEmailAddress = "";

    /**
     * One callback instance each is reused for every zone-list and register request, while the
     * check request builds a fresh CheckCallback per click.
     */
    private GetZoneListCallback mGetZoneListCallback = new GetZoneListCallback();
    private RegisterCallback mRegisterCallback = new RegisterCallback();

    /**
     * Resource id of the title shown for this screen.
     */
    @Override
    public int getFragmentTitle(){
        return R.string.account_zone_title;
    }


    /**
     * Builds the fragment with its starting panel stored in the arguments; onCreate reads it back,
     * and one of the MYZONE_MODE_ constants is expected.
     */
    public static AccountMyZoneFragment newInstance(int mode) {
        Bundle args = new Bundle();
        AccountMyZoneFragment fragment = new AccountMyZoneFragment();
        args.putInt(ARG_PARAM_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this constructor, so all setup comes from the
     * arguments in onCreate.
     */
    public AccountMyZoneFragment() {
        // Required empty public constructor
    }

    /**
     * Resolves the starting mode: the argument if present, with OPTION when the key is absent,
     * after which a saved mode wins on recreation. A user who had moved to LINK therefore returns
     * to LINK rather than to the panel the fragment was opened with.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMode = getArguments().getInt(ARG_PARAM_MODE, MYZONE_MODE_OPTION);
        }
        if (savedInstanceState != null) {
            mMode = savedInstanceState.getInt(ARG_PARAM_MODE, mMode);
        }
    }

    /**
     * Requests the zone status on every resume. The progress bar is shown only while no response
     * is bound to the current view, so later resumes refresh silently and GetZoneListCallback
     * drops a result equal to the cached one.
     */
    @Override
    public void onResume() {

        MainActivity activity = (MainActivity) getActivity();
        if (catchMyZoneResponse == null) {
            Utils.toggleProgressbarVisibility(activity, true);
        }
        CustomApplication app = (CustomApplication) activity.getApplicationContext();
        ApiClient.getMyZoneResponse("https://api.service.example", mGetZoneListCallback, app.getAccessToken());

        super.onResume();
    }

    /**
     * Shows the panel for mode by toggling each section's visibility, then sets the title and
     * description. The password label is shared: LINK sets it to the email label, CREATE to the
     * password label. Example: mode 1 (LINK) shows the action layout, check button and email
     * field, and hides the options, detail, register button and password field. A value outside 0
     * to 3 hides the options, action and detail sections and leaves the texts unchanged.
     */
    public void UpdateUI(int mode) {
        mBinding.linearLayoutOptions.setVisibility((mode == MYZONE_MODE_OPTION) ? View.VISIBLE : View.GONE);
        mBinding.linearLayoutAction.setVisibility(((mode == MYZONE_MODE_CREATE) || (mode == MYZONE_MODE_LINK)) ? View.VISIBLE : View.GONE);
        mBinding.linearLayoutMyzoneDetail.setVisibility((mode == MYZONE_MODE_UNLINK) ? View.VISIBLE : View.GONE);
        mBinding.buttonCheck.setVisibility((mode == MYZONE_MODE_LINK) ? View.VISIBLE : View.GONE);
        mBinding.buttonRegister.setVisibility((mode == MYZONE_MODE_CREATE) ? View.VISIBLE : View.GONE);
        mBinding.editViewEmailAddress.setVisibility((mode == MYZONE_MODE_LINK) ? View.VISIBLE : View.GONE);
        mBinding.editViewDevicePassword.setVisibility((mode == MYZONE_MODE_CREATE) ? View.VISIBLE : View.GONE);
        mBinding.textTitle.setVisibility((mode == MYZONE_MODE_UNLINK) ? View.GONE : View.VISIBLE);
        // Update Text content

        if (mode == MYZONE_MODE_OPTION) {
            mBinding.textTitle.setText(getString(R.string.account_zone_myzone_registration));
            mBinding.textDescription.setText(getString(R.string.account_zone_myzone_link_your_existing));
        } else if (mode == MYZONE_MODE_LINK) {
            mBinding.textTitle.setText(getString(R.string.account_zone_myzone_link_myzone_account));
            mBinding.textDescription.setText(getString(R.string.account_zone_myzone_link_description));
            mBinding.textViewPassword.setText(getString(R.string.myzone_account_email));
        } else if (mode == MYZONE_MODE_CREATE) {
            mBinding.textTitle.setText(getString(R.string.account_zone_myzone_create_new_myzone_account));
            mBinding.textDescription.setText(getString(R.string.account_zone_myzone_create_account_description));
            mBinding.textViewPassword.setText(getString(R.string.account_zone_myzone_create_myzone_password));
        } else if (mode == MYZONE_MODE_UNLINK) {
            // Repeats the visibility set above, keeping the title hidden in UNLINK.
            mBinding.textTitle.setVisibility(View.GONE);
            mBinding.textDescription.setText(getString(R.string.account_zone_myzone_unlink_description));
        }
    }

    /**
     * Inflate fragment layout
     *
     * @param inflater           The container inflater
     * @param container          For attaching layout
     * @param savedInstanceState Previously saved state, or null
     * @return The root view of the inflated layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the user's inputs before the views are filled from them; mMode was already
        // restored in onCreate.
        if (savedInstanceState != null) {
            mDeviceId = savedInstanceState.getString(ARG_DEVICE_ID);
            statusSetting = savedInstanceState.getBoolean(ARG_MODE);
            mSelectedGymName = savedInstanceState.getString(ARG_GYM);
            mEmailAddress = savedInstanceState.getString(ARG_EMAILE);
            mPassword = savedInstanceState.getString(ARG_DEVICE_PASSWORD);
        }

       // Inflates without attaching; the framework attaches the returned root view.
       mBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_myzone_action, container, false);
        mBinding.setColorTheme(getThemeColor());
        // A new view needs the picker and details bound again by the next zone-list response.
        catchMyZoneResponse = null;
        // The panel is set before the fields are filled, so a restored mode shows the right inputs
        // straight away.
        UpdateUI(mMode);
        // A restored gym name appears in the spinner even though mSelectedClub stays null until
        // the next zone-list response matches it again.
        if(mSelectedGymName != null) {
            mBinding.selectGym.setText(mSelectedGymName);
        }

        mBinding.editViewDeviceId.setText(mDeviceId);
        // The focus listeners copy each field into its mirror on both gaining and losing focus, so
        // the field last typed in is captured once focus moves elsewhere.
        mBinding.editViewDeviceId.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                mDeviceId = ((AppCompatEditText)v).getText().toString();
            }
        });

        // Create and link only switch panels locally; nothing is sent until register or check is
        // pressed.
        mBinding.buttonCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMode = AccountMyZoneFragment.MYZONE_MODE_CREATE;
                UpdateUI(mMode);
            }
        });
        mBinding.buttonLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMode = AccountMyZoneFragment.MYZONE_MODE_LINK;
                UpdateUI(mMode);
            }
        });

        // Password is restored like the device id; its listener reads through mBinding rather than
        // the passed view, but both refer to the same field.
        mBinding.editViewDevicePassword.setText(mPassword);
        mBinding.editViewDevicePassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                mPassword = mBinding.editViewDevicePassword.getText().toString();
            }
        });

        //Registration Action, onclick listener
        mBinding.buttonRegister.setOnClickListener(mListener);
        mBinding.editViewEmailAddress.setText(mEmailAddress);
        mBinding.editViewEmailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                mEmailAddress = mBinding.editViewEmailAddress.getText().toString();
            }
        });
        // Check submits a link request for an existing account, while register creates a new one.
        mBinding.buttonCheck.setOnClickListener(mCheckListener);

        mBinding.buttonUnlink.setOnClickListener(mUnlinkListener);

        return  mBinding.getRoot();
    }

    /**
     * Reads the device id straight from the view, because the focus listener fires only on a focus
     * change and text still being edited would otherwise be missed before onSaveInstanceState.
     */
    @Override
    public void onPause() {
        mDeviceId = ((AppCompatEditText)getView().findViewById(R.id.editView_device_id)).getText().toString();

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // ARG_MODE stores the statusSetting flag, not mMode. The mode itself is kept under
        // ARG_PARAM_MODE and read back in onCreate.
        outState.putString(ARG_DEVICE_ID, mDeviceId);
        outState.putBoolean(ARG_MODE, statusSetting);
        outState.putString(ARG_GYM, mSelectedGymName);
        outState.putString(ARG_EMAILE, mEmailAddress);
        outState.putString(ARG_DEVICE_PASSWORD, mPassword);
        outState.putInt(ARG_PARAM_MODE, mMode);
        super.onSaveInstanceState(outState);
    }



    /**
     * Asks for confirmation before unlinking. Cancel dismisses it and opens a second, message-only
     * dialog. Confirm shows the progress bar and posts the unlink request with the access token.
     */
    final private View.OnClickListener mUnlinkListener = new View.OnClickListener() {
        public void onClick(View v) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setTitle(getString(R.string.account_zone_unlink_warning_title));
            dialog.setMessage(getString(R.string.account_zone_unlink_warning_msg));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declared final so its own OK handler can dismiss it.
                            final AlertDialog cancelDialog= new AlertDialog.Builder(getActivity()).create();
                            cancelDialog.setMessage(getString(R.string.account_zone_warning_registration_cancel));
                            cancelDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            cancelDialog.dismiss();
                                        }
                                    });
                            cancelDialog.show();
                        }
                    });
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MainActivity mainActivity = (MainActivity) getActivity();
                            Utils.toggleProgressbarVisibility(mainActivity, true);
                            CustomApplication app = (CustomApplication) mainActivity.getApplicationContext();


                            ApiClient.postUnlinkMyzone("https://api.service.example",
                                    new ApiClient.IRequestCallback<UnlinkMyZoneResponse>() {
                                        @Override
                                        public void onResponse(UnlinkMyZoneResponse response) {
                                            // The progress bar call comes first. The callback then
                                            // returns early once the fragment has no activity or
                                            // view, because UpdateUI and the toasts below need
                                            // both.
                                            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
                                            Utils.toggleProgressbarVisibility(activity, false);
                                            if (activity == null || getView() == null) {
                                                return;
                                            }

                                            // Success returns to the options panel, and a failure
                                            // leaves the unlink panel in place; in both cases the
                                            // server message is shown as a toast when present.
                                            if (response.isSuccessResponse()) {

                                                mMode = MYZONE_MODE_OPTION;
                                                UpdateUI(MYZONE_MODE_OPTION);

                                                if (response.getMessage() != null) {
                                                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();

                                                }
                                            } else {
                                                if (response.getMessage() != null) {
                                                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();

                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(int errorCode, Throwable t) {
                                            // Transport or server failure is logged and shown as a
                                            // generic toast only while attached; the mode stays
                                            // unchanged.
                                            Utils.logError(errorCode, this.getClass().getName(), t);
                                            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
                                            Utils.toggleProgressbarVisibility(activity, false);
                                            if (activity != null) {
                                                Toast.makeText(activity, R.string.err_server_error, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }, app.getAccessToken());

                        }
                    });

            dialog.show();
        }
    };

    /**
     * Register handler. The checks run in the order club, device id, password, and the first that
     * fails shows its toast and stops. Only when all pass are the fields copied into the mirrors
     * and the request sent with the club's API key, with RegisterCallback handling the result.
     * Example: with a club picked and a device id entered but an empty password, only the
     * missing-password toast appears.
     */
    final private View.OnClickListener mListener = new View.OnClickListener() {

        public void onClick(View v) {

            MainActivity mainActivity = (MainActivity) getActivity();
            if (mSelectedClub == null) {
                Utils.showToastInfo(mainActivity, getString(R.string.account_zone_no_club_selected));
            } else if (mBinding.editViewDeviceId.getText().toString().equals("")) {
                Utils.showToastInfo(mainActivity, getString(R.string.account_zone_no_device));
            } else if (mBinding.editViewDevicePassword.getText().toString().equals("")) {
                Utils.showToastInfo(mainActivity, getString(R.string.account_zone_no_passwrod));
            } else {
                Utils.toggleProgressbarVisibility(mainActivity, true);
                CustomApplication app = (CustomApplication) mainActivity.getApplicationContext();
                mDeviceId = mBinding.editViewDeviceId.getEditableText().toString();
                mPassword = mBinding.editViewDevicePassword.getEditableText().toString();
                ApiClient.postMyZoneRegister("https://api.service.example", mRegisterCallback, app.getAccessToken(), mSelectedClub.getApiKey(), mDeviceId, mPassword);
            }
        }
    };

    /**
     * Link handler with the same order, but it checks an email instead of a password. The email is
     * trimmed before validation and stored trimmed, so surrounding spaces never reach the request.
     */
    final private View.OnClickListener mCheckListener = new View.OnClickListener() {

        public void onClick(View v) {

            MainActivity mainActivity = (MainActivity) getActivity();
            if (mSelectedClub == null) {
                Utils.showToastInfo(mainActivity, getString(R.string.account_zone_no_club_selected));
            } else if (mBinding.editViewDeviceId.getText().toString().equals("")) {
                Utils.showToastInfo(mainActivity, getString(R.string.account_zone_no_device));
            } else if (!Utils.validateEmailAddress(mBinding.editViewEmailAddress.getText().toString().trim())) {
                Utils.showToastInfo(mainActivity, getString(R.string.share_invalid_emails));
            } else {
                Utils.toggleProgressbarVisibility(mainActivity, true);
                CustomApplication app = (CustomApplication) mainActivity.getApplicationContext();
                mDeviceId = mBinding.editViewDeviceId.getEditableText().toString();
                mEmailAddress = mBinding.editViewEmailAddress.getEditableText().toString().trim();
                ApiClient.postCheckMyRegister("https://api.service.example", new CheckCallback(), app.getAccessToken(), mSelectedClub.getApiKey(), mEmailAddress, mDeviceId);

            }
        }
    };


    /**
     * Applies a zone-status response to the current view. A response equal to the cached one is
     * skipped, so repeated resumes do not rebind. Otherwise the club list goes to the gym picker.
     * A registered account switches to UNLINK with its club and device shown, while an
     * unregistered one only has its selected club restored by name.
     */
    private class GetZoneListCallback implements ApiClient.IRequestCallback<MyZoneResponse> {
        public void onResponse(MyZoneResponse response) {

            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(activity, false);
            if (activity == null || getView() == null) {
                return;
            }
            if (response.isSuccessResponse()) {
                // The response type's equals decides what counts as unchanged; onCreateView clears
                // the cache, so a new view is always bound.
                if (response.equals(catchMyZoneResponse)) {
                    return;
                }
                catchMyZoneResponse = response;
                // The picker is bound before the registered check, so it holds the latest clubs in
                // every success case.
                setTainerSelectButton(response.getClubList());
                if (response.getRegistered()) {
                    //get club ID
                    for (MyZoneClub _club : response.getClubList()) {
                        if (_club.getId().equals(response.getClubId())) {
                            mSelectedClub = _club;
                            break;
                        }
                    }

                    // The name comes from the response's own club-name field, not from the matched
                    // club's location.
                    mSelectedGymName = response.getClub_name();
                    mMode = MYZONE_MODE_UNLINK;
                    UpdateUI(mMode);


                    // Fills the detail texts through string resources that each take one argument:
                    // the device serial and the club name.
                    String deviceid = getString(R.string.account_zone_device_id, response.getSerialNo());
                    String club = getString(R.string.account_zone_club_name, mSelectedGymName);
                    mBinding.textViewClubName.setText(club);
                    mBinding.textViewBeltId.setText(deviceid);
                } else if (mSelectedClub == null && mSelectedGymName != null) {
                    // After recreation only the gym name is kept, so the club is found again by it.
                    for (MyZoneClub _club : response.getClubList()) {
                        // Compares locations, matching how onSelectCountry stored the name. The
                        // first match wins, and no match leaves the club null, so the submit
                        // handlers keep asking for one.
                        if (mSelectedGymName.equals(_club.getLocation())) {
                            mSelectedClub = _club;
                            break;
                        }
                    }
                }
            } else {
                // A non-success response leaves the cache and panel unchanged, so a later resume
                // can still bind a fresh response.
                Utils.showToastInfo(getActivity(), getString(R.string.err_fail_to_get_suc_status));
            }
        }

        @Override
        public void onFailure(int errorCode, Throwable t) {
            // Failure keeps the current panel and cache; a generic toast appears only while
            // attached.
            Utils.logError(errorCode, this.getClass().getName(), t);
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(activity, false);
            if (activity != null) {
                Toast.makeText(activity, R.string.err_server_error, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Replaces the gym spinner's click handler with one bound to a snapshot of clubList copied to
     * an array. It finds the spinner through getView(), so it must run only while the view exists,
     * as GetZoneListCallback ensures. On click, an empty list gives a toast; otherwise a new
     * ClubPicker is built with this fragment as listener and shown as a child dialog.
     */
    public void setTainerSelectButton(List<MyZoneClub> clubList) {
        CustomSpinnerView selectGym = getView().findViewById(R.id.select_gym);
        final MyZoneClub[] clubs = clubList.toArray(new MyZoneClub[clubList.size()]);
        selectGym.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clubs.length == 0) {
                    Utils.showToastInfo(getActivity(), getString(R.string.account_zone_no_any_clubs_existed));
                } else {
                    countryPicker = new ClubPicker.Builder().
                            with(getContext(), clubs).
                            listener(AccountMyZoneFragment.this).build();
                    countryPicker.showDialog(getChildFragmentManager());
                }
            }
        });
    }


    /**
     * Picker callback. The location is kept both as the gym name, so it survives recreation and
     * can be matched again, and as the spinner text; storing the club lets register and check go
     * ahead.
     */
    @Override
    public void onSelectCountry(MyZoneClub club) {
        mSelectedGymName = club.getLocation();
        CustomSpinnerView selectGym = getView().findViewById(R.id.select_gym);
        selectGym.setText(club.getLocation());
        mSelectedClub = club;
    }

    /**
     * Handles the link result. Success switches to UNLINK and fills the details from the
     * response's device id and the selected club's location. Failure shows a dialog with the
     * link-failed text, a newline and the server message, and its OK button returns to OPTION so
     * the user chooses create or link again.
     */
    private class CheckCallback implements ApiClient.IRequestCallback<RegisterMyZoneResponse> {
        public void onResponse(RegisterMyZoneResponse response) {
            MainActivity activity = (MainActivity) getActivity();
            Utils.toggleProgressbarVisibility(activity, false);
            if (activity == null || getView() == null) {
                return;
            }
            if (response.isSuccessResponse()) {

                mMode = MYZONE_MODE_UNLINK;
                UpdateUI(mMode);

                String deviceid = getString(R.string.account_zone_device_id, response.getDeviceId());
                String club = getString(R.string.account_zone_club_name, mSelectedClub.getLocation());
                mBinding.textViewClubName.setText(club);
                mBinding.textViewBeltId.setText(deviceid);

            } else {

                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setMessage(getString(R.string.account_zone_waring_link_fail) + "\n" +response.getMessage());
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mMode = MYZONE_MODE_OPTION;
                                UpdateUI(MYZONE_MODE_OPTION);
                            }
                        });
                dialog.show();
            }
        }

        @Override
        public void onFailure(int errorCode, Throwable t) {
            // Failure keeps the LINK panel and its inputs, so the user can press check again.
            Utils.logError(errorCode, this.getClass().getName(), t);
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(activity, false);
            if (activity != null) {
                Toast.makeText(activity, R.string.err_server_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same handling as CheckCallback for a new-account registration, differing only in the failure
     * text; a single instance serves every register request.
     */
    private class RegisterCallback implements ApiClient.IRequestCallback<RegisterMyZoneResponse> {
        public void onResponse(RegisterMyZoneResponse response) {
            MainActivity activity = (MainActivity) getActivity();
            Utils.toggleProgressbarVisibility(activity, false);
            if (activity == null || getView() == null) {
                return;
            }
            if (response.isSuccessResponse()) {

                mMode = MYZONE_MODE_UNLINK;
                UpdateUI(mMode);

                String deviceid = getString(R.string.account_zone_device_id, response.getDeviceId());
                String club = getString(R.string.account_zone_club_name, mSelectedClub.getLocation());
                mBinding.textViewClubName.setText(club);
                mBinding.textViewBeltId.setText(deviceid);

            } else {

                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setMessage(getString(R.string.account_zone_waring_register_fail) + "\n" +response.getMessage());
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mMode = MYZONE_MODE_OPTION;
                                UpdateUI(mMode);
                            }
                        });
                dialog.show();
            }
        }

        @Override
        public void onFailure(int errorCode, Throwable t) {
            // Network or server failure keeps the CREATE panel and its inputs, so the user can
            // submit again.
            Utils.logError(errorCode, this.getClass().getName(), t);
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(activity, false);
            if (activity != null) {
                Toast.makeText(activity, R.string.err_server_error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
