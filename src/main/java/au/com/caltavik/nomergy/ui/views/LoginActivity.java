/*
 * Drives the sign-in screen: it collects a username and password, checks them locally, sends them
 * through ApiClient.login and, on a successful reply, stores the session on the CustomApplication
 * and starts FlashActivity. Whether the screen is in the foreground is tracked in mActive, set in
 * onResume and cleared in onPause, and the login and profile callbacks leave the UI untouched
 * while it is false. Typed text survives recreation through onSaveInstanceState and
 * restoreIntanceState. Failures and refused accounts are reported through toasts, an AlertDialog
 * or a LoginPromptDialogFragment, and pressing back finishes with RESULT_CANCELED.
 */
package au.com.caltavik.nomergy.ui.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.LoginResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.user.UserProfileResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

public class LoginActivity extends NomergyActivity{


    /**
     * Bundle keys under which the field text is saved on recreation; restoreIntanceState reads
     * them back.
     */
    private static final String EXTRA_CURRENT_USERNAME = "EXTRA_CURRENT_USERNAME";
    private static final String EXTRA_CURRENT_PASSWORD = "EXTRA_CURRENT_PASSWORD";

    private EditText mAccountEditView;

    private EditText mPasswordEditView;

    /**
     * Positive-button action for the subscription-change prompt: it wipes stored data through
     * Utils.clearData on the application object, then closes the dialog. The same instance is
     * handed to every prompt built in onSubscriptionChanges.
     */
    private final DialogInterface.OnClickListener mSubscriptionChangedPromptDialogListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CustomApplication application = (CustomApplication) getApplicationContext();
                    Utils.clearData(application);
                    dialog.dismiss();
                }
            };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onSubscriptionChanges(int promptResId) {
        // Passes false for finishActivity, while every prompt in LoginCallback passes true; the
        // attached listener makes the positive button clear stored data.
        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                getString(promptResId), false, mSubscriptionChangedPromptDialogListener);
        prompt.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void showDismissProgressDialogFragment(boolean show) {
        // Toggles an inline progress bar in the layout rather than a dialog fragment; GONE also
        // frees the space it took.
        View progressBar = findViewById(R.id.login_container_pb);
        progressBar.setVisibility(show?View.VISIBLE:View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("mydna", "LoginActivity onCreate:"+this);
        // The layout must be set before restoreIntanceState, which looks up the edit fields with
        // findViewById; without it those lookups would return null.
        setContentView(getLayoutResId());
        restoreIntanceState(savedInstanceState);
        // One listener serves both fields: the keyboard's send action in either one runs the same
        // path as the login button. Returning true marks the event handled, while any other action
        // falls through to default handling.
        EditText.OnEditorActionListener mEditorActionListener = new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(
                    TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_SEND) {
                    onLoginClicked(textView);
                    return true;
                }
                return false;
            }
        };

        ((EditText) findViewById(R.id.login_edit_username)).setOnEditorActionListener(mEditorActionListener);
        ((EditText) findViewById(R.id.login_edit_password)).setOnEditorActionListener(mEditorActionListener);
        // Each field gets a leading icon, tinted black through Utils.getDrawable, placed at the
        // start with its intrinsic bounds.
        Drawable ic = ContextCompat.getDrawable(this, R.drawable.ic_account);
        ic = Utils.getDrawable(ic, ContextCompat.getColor(this, android.R.color.black));
        ((EditText) findViewById(R.id.login_edit_username)).setCompoundDrawablesWithIntrinsicBounds(ic, null, null, null);
        ic = ContextCompat.getDrawable(this, R.drawable.ic_key);
        ic = Utils.getDrawable(ic, ContextCompat.getColor(this, android.R.color.black));
        ((EditText) findViewById(R.id.login_edit_password)).setCompoundDrawablesWithIntrinsicBounds(ic, null, null, null);
        // Window.setStatusBarColor exists from API level 21 onward.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.defaultStatusColor));
    }
    /**
     * True only between onResume and onPause; asynchronous callbacks check it so they do not show
     * dialogs or finish the activity while it is in the background.
     */
    private boolean mActive = false;
    @Override
    protected void onResume() {
        super.onResume();
        mActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActive = false;
    }

    /**
     * A non-null profile ends the screen with RESULT_OK. A null profile clears stored data and
     * shows the supplied message in a plain alert. A result that arrives while paused is dropped,
     * and the progress bar then keeps its current state.
     */
    @Override
    protected void onGetUserProfileSuccess(Fragment fragment, UserProfileResponse userProfileResponse, String message) {

        if(mActive) {
            showDismissProgressDialogFragment(false);
            if(userProfileResponse != null) {
                setResult(RESULT_OK);
                finish();
            } else {
                Utils.clearData((CustomApplication) getApplicationContext());
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        }).create();
                alertDialog.setMessage(message);
                alertDialog.show();
            }
        }
    }

    /**
     * Back always reports RESULT_CANCELED to the caller before closing.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the live field contents rather than mCurrentUsername, so text typed since the last
        // attempt is kept; a user who typed but never tapped login still finds it after a
        // rotation.
        outState.putString(EXTRA_CURRENT_USERNAME, getLoginUsername());
        outState.putString(EXTRA_CURRENT_PASSWORD, getLoginPassword());
        super.onSaveInstanceState(outState);
    }

    private String mCurrentUsername = null;
    private String mCurrentPassword = null;

    /**
     * Runs only when a saved bundle exists; on a fresh start the fields keep their layout
     * defaults. A missing key yields null, which setText shows as an empty field.
     */
    private void restoreIntanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentUsername = savedInstanceState.getString(EXTRA_CURRENT_USERNAME);
            mCurrentPassword = savedInstanceState.getString(EXTRA_CURRENT_PASSWORD);
            ((EditText) findViewById(R.id.login_edit_username)).setText(mCurrentUsername);
            ((EditText) findViewById(R.id.login_edit_password)).setText(mCurrentPassword);
        }
    }

    /**
     * Entry point for the login button and the keyboard send action. Spaces are stripped from the
     * username only, so " ab c " becomes "abc", while the password is sent exactly as typed. The
     * username is checked first, so with both fields empty only the username toast appears and
     * that field takes focus.
     */
    public void onLoginClicked(View v) {

        mCurrentUsername = getLoginUsername();
        mCurrentPassword = getLoginPassword();
        mCurrentUsername = mCurrentUsername.replaceAll(" ", "");

        if(TextUtils.isEmpty(mCurrentUsername)) {
            Utils.showToastInfo(this, getString(R.string.err_login_username_is_none));
            findViewById(R.id.login_edit_username).requestFocus();
        } else if(TextUtils.isEmpty(mCurrentPassword)) {
            Utils.showToastInfo(this, getString(R.string.err_login_password_is_none));
            findViewById(R.id.login_edit_password).requestFocus();
        } else {

            // The bar is hidden again by LoginCallback.onFailure or by onGetUserProfileSuccess;
            // the stored-token path in LoginCallback finishes the activity without hiding it.
            showDismissProgressDialogFragment(true);
            ApiClient.login("https://accounts.example", new LoginCallback(), mCurrentUsername, mCurrentPassword);
        }
    }

    private String getLoginUsername() {
        return ((EditText)findViewById(R.id.login_edit_username)).getText().toString();
    }

    private String getLoginPassword() {
        return ((EditText)findViewById(R.id.login_edit_password)).getText().toString();
    }

    /**
     * Opens the forgot password page in an external app.
     */
    public void onForgotClicked(View v) {
        if (isActive()) {
            Utils.launchExternalApp(this, "https://accounts.example/password");
        }
    }

    /**
     * Handles the login reply. A non-success status is routed to onFailure with the server
     * message; a success is screened by a chain of build checks before any token is stored.
     */
    private class LoginCallback implements ApiClient.IRequestCallback<LoginResponse> {

        @Override
        public void onResponse(final LoginResponse loginResponse) {
            if (mActive) {
                // The literal is on the left so a null status counts as failure instead of
                // throwing. The code 200 passed on is used only for logging in onFailure.
                if(!"success".equals(loginResponse.getStatus())) {
                    onFailure(200, new Throwable(loginResponse.getMessage()));
                } else {
                    // Read before the checks below but stored only when all of them pass.
                    Integer corporateId = loginResponse.getUser().getProfile().getCorporateId();
                    Log.d("abc", "onResponse: ");
                    // Each branch in this chain applies when one variant's build-name string
                    // resource equals the same literal and the profile lacks that variant's flag.
                    // The first match sets RESULT_CANCELED and shows a prompt with finishActivity
                    // true, and no token is stored. At most one branch runs.
                    if ("mydna".equals(getString(R.string.app_built_name_snap))
                            && !loginResponse.getUser().getProfile().isSnapFittness()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_snap_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if ("mydna".equals(getString(R.string.app_built_name_jmfitness))
                    && !loginResponse.getUser().getProfile().isJMFittness()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_jmfitness_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }

                    else if ("mydna".equals(getString(R.string.app_built_name_nineround))
                            && !loginResponse.getUser().getProfile().isNineRound()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_9Round_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if ("mydna".equals(getString(R.string.app_built_name_cadence))
                            && !loginResponse.getUser().getProfile().isCadence()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_cadence_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if ("mydna".equals(getString(R.string.app_built_name_ltyb))
                            && !loginResponse.getUser().getProfile().isLTYB()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_ltyb_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if ("mydna".equals(getString(R.string.app_built_name_ozebuddy))
                            && !loginResponse.getUser().getProfile().isOzebuddy()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_ozebuddy_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if ("mydna".equals(getString(R.string.app_built_name_balance365))
                            && !loginResponse.getUser().getProfile().isBalance365()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_balance365_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if ("mydna".equals(getString(R.string.app_built_name_fitnessperfection))
                            && !loginResponse.getUser().getProfile().isFitnessPerfection()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_fitnessperfection_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if ("mydna".equals(getString(R.string.app_built_name_livingsprings))
                            && !loginResponse.getUser().getProfile().isLivingSprings()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_livingsprings_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if ("mydna".equals(getString(R.string.app_built_name_fitfutures))
                            && !loginResponse.getUser().getProfile().isFitFutures()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_fitfutures_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if ("mydna".equals(getString(R.string.app_built_name_shiftlab))
                            && !loginResponse.getUser().getProfile().isShiftLab()) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_shiftlab_only), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    }
                    else if(TextUtils.isEmpty(loginResponse.getToken())) {
                        setResult(RESULT_CANCELED);
                        final PromptDialogFragment prompt = LoginPromptDialogFragment.newInstance(
                                getString(R.string.err_server_error), true);
                        prompt.show(getSupportFragmentManager(), "dialog");
                    } else {
                        // Session values are written to the application object before
                        // FlashActivity starts, so the next screen can read them.
                        CustomApplication application = (CustomApplication) getApplicationContext();
                        application.setAccessToken(loginResponse.getToken());
                        application.setCorporateId(corporateId);
                        application.setUserName(loginResponse.getUser().getUsername());
                        application.setOnboarded(loginResponse.getOnBoarded());

                        // The theme is optional; the slug is written only when a theme is present,
                        // and otherwise any earlier slug is left unchanged.
                        if(loginResponse.getUser().getProfile().getTheme() != null) {
                            application.setSlug(loginResponse.getUser().getProfile().getTheme().getSlug());
                        }

                        Intent intent = new Intent(LoginActivity.this, FlashActivity.class);
                        startActivity(intent);
                        // finish() removes this screen from the back stack, so leaving
                        // FlashActivity does not return to the login form.
                        finish();
                    }
                }
            }
        }

        @Override
        public void onFailure(int code, Throwable throwable) {
            // Logging happens on every failure, even while the screen is paused.
            Utils.logError(code, getClass().getName(), throwable);

            if (mActive) {
                showDismissProgressDialogFragment(false);
            }
            // The toast is shown whether or not the activity is in the foreground; the message
            // goes through Utils.trimTextEmpty before it fills the format string.
            Toast.makeText(LoginActivity.this, getString(R.string.format_login_error, Utils.trimTextEmpty(throwable.getMessage())), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true for every application, so this screen counts as onboarded regardless of stored
     * state.
     */
    @Override
    protected boolean checkOnboarded(@NonNull CustomApplication application) {
         return true;
    }

    /**
     * Prompt used by this screen, with black text and a false cancelable flag; the message and
     * finish flag travel in the arguments bundle.
     */
    public static class LoginPromptDialogFragment extends PromptDialogFragment {
        public static LoginPromptDialogFragment newInstance(String msg, boolean finishActivity) {
            return newInstance(msg, finishActivity, null);
        }

        public static LoginPromptDialogFragment newInstance(String msg, boolean finishActivity,
                                                            DialogInterface.OnClickListener mPositiveOnClickListener) {
            LoginPromptDialogFragment fragment = new LoginPromptDialogFragment();
            // The listener is kept in a field, not in the arguments bundle. If the system
            // recreates the fragment it is lost, and a prompt that had one closes.
            fragment.mPositiveOnClickListener = mPositiveOnClickListener;

            Bundle args = new Bundle();
            args.putString("EXTRA_MESSAGE", msg);
            args.putBoolean("EXTRA_FINISH_ACTIVITY", finishActivity);
            // Records in the arguments whether a listener was attached, since the listener itself
            // cannot be placed in a Bundle.
            args.putBoolean("EXTRA_HAS_LISTENERS", mPositiveOnClickListener != null);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getTextColor(@NonNull Activity activity) {
            return ContextCompat.getColor(activity, android.R.color.black);
        }

        @Override
        protected boolean getArgumentCancelable() {
            return false;
        }
    }
}
