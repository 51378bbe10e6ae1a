/*
 * Shows and edits the signed-in account's basic details in a form. On start it either asks the API
 * for the basics and the country list or, after a saved state is restored, refills the form from
 * saved fields. The m-prefixed fields are state shared by the views, the saved bundle and both
 * callbacks: populateViews writes them into the form, and getValuesFromView reads the form back
 * into them and builds the update model. Tapping the avatar opens a photo activity whose result
 * path replaces mAvatar, tapping the country opens a pick list, and tapping the change item sends
 * the update. The progress bar is shown before each request and hidden in both outcomes of its
 * callback.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.apilib.models.account.AccountBasicResponse;
import au.com.caltavik.nomergy.apilib.models.account.AccountBasics;
import au.com.caltavik.nomergy.apilib.models.account.UpdateAccountBasicsResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.PhotoFragment;
import au.com.caltavik.nomergy.ui.views.PopStackDialogFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class AccountBasicsFragment extends NomergyFragment {
    /**
     * One callback instance is reused for every request of its kind. The callbacks read getContext
     * and getView when the reply arrives, so a reply that comes after the view is gone skips all
     * view work.
     */
    private final GetAccountBasicsCallback mGetAccountBasicsCallback = new GetAccountBasicsCallback();
    private final SendAccountBasicsCallback mSendAccountBasicsCallback = new SendAccountBasicsCallback();

    // CUSTOM ITEM SELECTOR (COUNTRIES, ETC)
    private ArrayList<String> mCountryTitleList; // list of Country's - Names pulled from server
    /**
     * Parallel to mCountryTitleList by position. While the title list is null the basics have not
     * loaded: onStart then queries, and the click listener then shows no country dialog.
     */
    private ArrayList<String> mCountryValueList; // list of Country's - Values pulled from server
    private static final String EXTRA_COUNTRY_TITLE_LIST = "EXTRA_COUNTRY_TITLE_LIST";
    private static final String EXTRA_COUNTRY_VALUE_LIST = "EXTRA_COUNTRY_VALUE_LIST";

    /**
     * The index i is a position in the dialog built from mCountryTitleList, so it picks the title
     * at that same position.
     */
    private final DialogInterface.OnClickListener mItemListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The view can be gone while the dialog is still open, and then the pick is dropped.
            View tempView = getView();
            if (tempView != null) {
                CustomEditText edtCountry = tempView.findViewById(R.id.accbasics_country);
                edtCountry.setText(mCountryTitleList.get(i));
            }
        }
    };

    // LISTENER
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast assumes the host activity is a CustomCoordinatorLayoutActivity; the
            // progress bar helpers take that type.
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            View tempView = getView();

            if (activity != null && tempView != null) {
                int id = view.getId();
                if (id == R.id.accbasics_item_change) {
                    // SEND UPDATED BASICS
                    Utils.toggleProgressbarVisibility(activity, true);
                    CustomApplication app = (CustomApplication) activity.getApplicationContext();
                    // Besides building the model, this also copies the current form values into
                    // the m-fields.
                    AccountBasics inputItem = getValuesFromView(tempView);
                    ApiClient.updateAccountBasics("https://service.example", mSendAccountBasicsCallback, app.getAccessToken(), inputItem);
                } else if (id == R.id.accbasics_avatar) {
                    Intent intent = new Intent(activity, AccountPhotoActivity.class);
                    Bundle extras = new Bundle();

                    // An empty string is passed when there is no avatar, so the extra is never
                    // null.
                    extras.putString(PhotoFragment.ARG_PHOTO_PHOTO, (mAvatar != null) ? mAvatar : "");
                    intent.putExtras(extras);
                    // The same request code is matched in onActivityResult to take the new avatar
                    // path.
                    startActivityForResult(intent, 8008);
                } else if (mCountryTitleList != null) {
                    // Only the avatar, change item and country field are given this listener, so
                    // this branch is reached only for the country field. Before the basics have
                    // loaded there is no country list to pick from.
                    mDialog = Utils.showAlertDialogWithList(activity, mItemListener, mCountryTitleList.toArray(new String[mCountryTitleList.size()]));
                }
            }
        }
    };
    /**
     * Holds the country dialog so that onDestroy can cancel it.
     */
    private Dialog mDialog = null;

    // DATA
    private String mFirstName;
    private String mLastName;
    private String mEmail;
    private String mPassword;
    private String mPhone;
    private String mUserName;
    private String mAvatar;
    private String originalAvatar;
    private String mCountryName;

    // FUNCTIONS
    @Override
    public int getFragmentTitle() {
        return R.string.account_basics;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onStart, so the country lists are already restored when onStart checks them.
        restoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // DIALOG
        if (mDialog != null) {
            // The dialog is cancelled so it does not stay open after its fragment is destroyed.
            mDialog.cancel();
            mDialog = null;
        }

        // DELETE TEMP AVATAR
        if (mAvatar != null && !isStateSaved()) {
            // Deletes whatever file exists at the path held in mAvatar. A path that does not exist
            // on the device is left alone. A saved state still points at the file, so it is kept
            // for the restored fragment.
            File file = new File(mAvatar);
            if (file.exists()) {
                if (file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
            }
        }

        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_basics, container, false);

        // LISTENERS
        view.findViewById(R.id.accbasics_avatar).setOnClickListener(mListener);
        view.findViewById(R.id.accbasics_country).setOnClickListener(mListener);
        CustomItem accbasics_item_change = view.findViewById(R.id.accbasics_item_change);
        accbasics_item_change.setOnClickListener(mListener);
        accbasics_item_change.setSelected(true);

        // GET VIEWS
        CustomEditText edtFirstname = view.findViewById(R.id.accbasics_firstname);
        CustomEditText edtEmail = view.findViewById(R.id.accbasics_email);
        // Email and username are shown in grey.
        edtEmail.setTextColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
        CustomEditText edtUsername = view.findViewById(R.id.accbasics_username);
        edtUsername.setTextColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));

        return view;
    }

    // GET TEXT VALUES OFF VIEWS AND RETURN IN MODEL
    private AccountBasics getValuesFromView(@NonNull View view) {
        AccountBasics accountBasics = new AccountBasics();

        // READ VALUES FROM FIELDS
        mFirstName = ((CustomEditText) view.findViewById(R.id.accbasics_firstname)).getEditableText().toString();
        mLastName = ((CustomEditText) view.findViewById(R.id.accbasics_lastname)).getEditableText().toString();
        CustomEditText email = view.findViewById(R.id.accbasics_email);
        email.setTextColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
        mEmail = email.getEditableText().toString();
        mPhone = ((CustomEditText) view.findViewById(R.id.accbasics_phone)).getEditableText().toString();
        CustomEditText edtUsername = view.findViewById(R.id.accbasics_username);
        edtUsername.setTextColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
        mUserName = edtUsername.getEditableText().toString();
        mPassword = ((CustomEditText) view.findViewById(R.id.accbasics_password)).getEditableText().toString();
        CustomEditText edtCountry = view.findViewById(R.id.accbasics_country);
        // GET COUNTRY VALUE
        if (mCountryTitleList != null) {
            String country = edtCountry.getEditableText().toString();
            mCountryName = country;
            String countryValue = getValueFromCountry(country);
            accountBasics.setCountry(countryValue);
            accountBasics.setCountryName(country);
        }
        accountBasics.setFirstName(mFirstName);
        accountBasics.setLastName(mLastName);
        accountBasics.setEmail(mEmail);
        accountBasics.setPassword(mPassword);
        accountBasics.setPhone(mPhone);
        accountBasics.setUserName(mUserName);

        // CHECK IF AVATAR IS CHANGED
        CustomApplication application = (CustomApplication) getContext().getApplicationContext();
        // Sends null when the avatar matches the one stored in the application, and this includes
        // both being null. A picked path differs, so it is sent.
        String avatar = (TextUtils.equals(mAvatar, application.getAvatar())) ? null : mAvatar;
        accountBasics.setAvatar(avatar);

        return accountBasics;
    }

    // GET DATA AND POPULATE TEXT INTO VIEWS
    private void populateViews(@NonNull Context context, @NonNull View view, final String avatar, final String password) {
        // SET TEXT
        ((CustomEditText) view.findViewById(R.id.accbasics_firstname)).setText(mFirstName);
        ((CustomEditText) view.findViewById(R.id.accbasics_lastname)).setText(mLastName);
        ((CustomEditText) view.findViewById(R.id.accbasics_email)).setText(mEmail);
        ((CustomEditText) view.findViewById(R.id.accbasics_phone)).setText(mPhone);
        ((CustomEditText) view.findViewById(R.id.accbasics_username)).setText(mUserName);
        ((CustomEditText) view.findViewById(R.id.accbasics_password)).setText(password);
        ((CustomEditText) view.findViewById(R.id.accbasics_country)).setText(mCountryName);

        // IMAGE
        ImageView accountPic = view.findViewById(R.id.accbasics_avatar);
        // LOAD IMAGE URL OR DEFAULT AVATAR IMAGE
        if (TextUtils.isEmpty(avatar)) {
            // An empty or null avatar shows the bundled default picture, cropped to a circle like
            // a loaded one.
            Glide.with(context).load(R.drawable.ic_avatar).apply(RequestOptions.circleCropTransform()).into(accountPic);
        } else {
            // BUILD FULL IMAGE URL
            String imageUrl = Utils.formUrl(context, avatar);
            Glide.with(context).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(accountPic);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // SAVE VALUES FOR ROTATION
        outState.putString("first_name", mFirstName);
        outState.putString("last_name", mLastName);
        outState.putString("email", mEmail);
        outState.putString("password", mPassword);
        outState.putString("phone", mPhone);
        outState.putString("username", mUserName);
        outState.putString("country_name", mCountryName);
        outState.putString("avatar", mAvatar);
        // Saving the country lists lets onStart find them non-null after a restore and refill the
        // form instead of querying again.
        outState.putStringArrayList(EXTRA_COUNTRY_TITLE_LIST, mCountryTitleList);
        outState.putStringArrayList(EXTRA_COUNTRY_VALUE_LIST, mCountryValueList);
    }

    // POPULATE DATA FROM SAVED->ROTATION ELSE RESET FIELDS
    private void restoreInstanceState(Bundle savedInstanceState) {
        // RESTORE VALUES FROM ROTATION
        if (savedInstanceState == null) {
            // The country lists are left alone here. On a new fragment they are still null, so
            // onStart queries the server.
            mFirstName = null;
            mLastName = null;
            mEmail = null;
            mPassword = null;
            mPhone = null;
            mUserName = null;
            mCountryName = null;
            mAvatar = null;
        } else {
            mFirstName = savedInstanceState.getString("first_name");
            mLastName = savedInstanceState.getString("last_name");
            mEmail = savedInstanceState.getString("email");
            mPassword = savedInstanceState.getString("password");
            mPhone = savedInstanceState.getString("phone");
            mUserName = savedInstanceState.getString("username");
            mCountryName = savedInstanceState.getString("country_name");
            mAvatar = savedInstanceState.getString("avatar");
            mCountryTitleList = savedInstanceState.getStringArrayList(EXTRA_COUNTRY_TITLE_LIST);
            mCountryValueList = savedInstanceState.getStringArrayList(EXTRA_COUNTRY_VALUE_LIST);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        View view = getView();

        // A null title list means no data yet. After a load or a restore it is non-null, even when
        // empty.
        if (mCountryTitleList == null) {
            queryBasics();
        } else {
            // Fills the form from the restored fields, including the saved password.
            populateViews(context, view, mAvatar, mPassword);
        }
    }

    private void queryBasics() {
        CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        CustomApplication app = (CustomApplication) activity.getApplicationContext();

        Utils.toggleProgressbarVisibility(activity, true);
        // The request carries the application's access token, and the reply goes to
        // mGetAccountBasicsCallback.
        ApiClient.getAccountBasics("https://service.example", mGetAccountBasicsCallback, app.getAccessToken());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled pick, goes to the superclass untouched.
        if (requestCode == 8008 && resultCode == Activity.RESULT_OK) {
            View view = getView();
            Context context = getContext();

            if (context != null && view != null) {
                // GET NEW AVATAR PATH
                mAvatar = data.getStringExtra("EXTRA_IMAGE_URL");

                Log.d("app", "onActivityResult: " + mAvatar);
                // Its return value is unused. The call is made so that text typed before opening
                // the photo screen is copied into the fields, because populateViews next rewrites
                // every field from them.
                getValuesFromView(view);

                // REFRESH VIEWS
                populateViews(context, view, mAvatar, mPassword);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class GetAccountBasicsCallback implements ApiClient.IRequestCallback<AccountBasicResponse> {
        @Override
        public void onResponse(AccountBasicResponse response) {
            Context context = getContext();
            View view = getView();
            if (context != null && view != null) {
                // A null response or missing basics leaves the fields and form unchanged, and the
                // progress bar is still hidden below.
                if (response != null && response.getAccountBasics() != null) {
                    AccountBasics accountBasics = response.getAccountBasics();

                    mFirstName = accountBasics.getFirstName();
                    mLastName = accountBasics.getLastName();
                    mUserName = accountBasics.getUserName();
                    mPhone = accountBasics.getPhone();
                    mEmail = accountBasics.getEmail();

                    Map<String, String> countries = response.getCountries();
                    // The country field is filled from getCountry, and this is the text later
                    // looked up in the title list.
                    mCountryName = accountBasics.getCountry();
                    // With no countries map both lists become empty but non-null, so onStart will
                    // not query again and the country dialog opens with no items.
                    if (countries == null) {
                        mCountryTitleList = new ArrayList<>();
                        mCountryValueList = new ArrayList<>();
                    } else {
                        mCountryTitleList = Utils.getKeysFromMap(countries);
                        mCountryValueList = Utils.getValuesFromMap(countries, mCountryTitleList);
                    }

                    // GET AVATAR FROM APPLICATION
                    CustomApplication application = (CustomApplication) context.getApplicationContext();
                    // The avatar comes from the application rather than the response, so the
                    // avatar check in getValuesFromView sends null until a new picture is chosen.
                    mAvatar = application.getAvatar();

                    // POPULATE VIEWS
                    populateViews(context, view, mAvatar, null);
                }
            }

            // Runs whether or not the view existed, so the progress bar is hidden after every
            // reply.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            // A failed load shows the server-error prompt, and the form keeps whatever it held
            // before.
            Utils.logError(statusCode, getClass().getName(), throwable);

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(AccountBasicsFragment.this, R.string.err_server_error, false);
        }
    }

    private class SendAccountBasicsCallback implements ApiClient.IRequestCallback<UpdateAccountBasicsResponse> {
        @Override
        public void onResponse(UpdateAccountBasicsResponse response) {
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            if (activity != null) {
                if (response != null && response.getAccountBasics() != null) {
                    CustomApplication app = (CustomApplication) activity.getApplicationContext();
                    // The application's avatar is replaced with the one the server returns, so
                    // later avatar checks compare against it.
                    app.setAvatar(response.getAccountBasics().getAvatar());
                }

                // The confirmation dialog is shown whenever the activity exists, even when the
                // response carried no basics.
                PopStackDialogFragment.newInstance(getString(R.string.changes_saved)).show(getChildFragmentManager(), "dialog");
            }

            // Hidden even if the activity is null, in which case null is what gets passed.
            Utils.toggleProgressbarVisibility(activity, false);
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            // A failed update leaves the form and the m-fields as they were, so the user can tap
            // change again.
            Utils.logError(statusCode, getClass().getName(), throwable);

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(AccountBasicsFragment.this, R.string.err_server_error, false);
        }
    }

    // GET VALUE FROM VALUE LIST EXTRACTED FROM THE COUNTRY TITLE LIST'S POSITION
    private String getValueFromCountry(String name) {
        // Finds the title's position and reads the value at that same position, so both lists must
        // keep the same order. For example, with titles [A, B] and values [a, b], the name B is at
        // position 1 and gives b. An empty name or a title not in the list gives null.
        String value = null;

        if (!TextUtils.isEmpty(name)) {
            int position = mCountryTitleList.indexOf(name);
            if (position >= 0) {
                value = mCountryValueList.get(position);
            }
        }

        return value;
    }
}
