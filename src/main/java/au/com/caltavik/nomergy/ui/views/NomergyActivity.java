/*
 * Base activity that loads the signed-in user's profile from the server and copies it into the
 * shared CustomApplication state. getUserProfileFromServer sends the request only when an access
 * token is stored. GetUserProfileCallback then stores the user's details, week and day, units,
 * theme and subscription on the application, and re-registers the Firebase token through
 * refreshFCMToken. It hands the outcome to subclasses through checkOnboarded and
 * onGetUserProfileSuccess. mActive, set in onResume and cleared in onPause, keeps the success hook
 * from reaching a paused activity. Each failure path ends in onGetUserProfileSuccess with a null
 * fragment and response plus an error message.
 */
package au.com.caltavik.nomergy.ui.views;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import au.com.caltavik.nomergy.apilib.models.UIProfileTheme;
import au.com.caltavik.nomergy.apilib.models.account.RefreshTokenResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestionResponse;
import au.com.caltavik.nomergy.apilib.models.user.UserProfileResponse;
import au.com.caltavik.nomergy.apilib.models.user.UserSubscription;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;

import com.google.firebase.iid.FirebaseInstanceId;

public abstract class NomergyActivity extends AppCompatActivity {

    /**
     * Callbacks are held as fields, so the same instance serves every profile or token request;
     * being inner classes, they call back into this activity.
     */
    private final GetUserProfileCallback mGetUserProfileCallback = new GetUserProfileCallback();
    private final RefreshTokenCallback mRefreshToken = new RefreshTokenCallback();
    /**
     * True only between onResume and onPause; GetUserProfileCallback reads it through isActive
     * before delivering a result.
     */
    private boolean mActive = false;

    protected abstract int getLayoutResId();

    protected boolean isSubscriptionFree(){
        return ((CustomApplication) getApplicationContext()).isSubscriptionFree();
    }

    /**
     * Subclass decides whether the user has finished onboarding. When it returns false, the
     * profile callback neither dismisses the progress dialog nor calls the success hook, leaving
     * both to the subclass.
     */
    protected abstract boolean checkOnboarded(@NonNull final CustomApplication app);
    /**
     * Receives the current fragment, the response and an empty message on success, or null, null
     * and the error text on failure.
     */
    protected abstract void onGetUserProfileSuccess(final Fragment f, final UserProfileResponse response,final String message);
    public abstract void showDismissProgressDialogFragment(final boolean showHide);

    protected void getUserProfileFromServer(){
        final CustomApplication app = (CustomApplication) getApplicationContext();
        String token = app.getAccessToken();
        // Without a token, no request is made and no callback runs, so a progress dialog shown by
        // the caller is not dismissed here.
        if (!TextUtils.isEmpty(token)){
            ApiClient.getUserProfile("https://service.example", mGetUserProfileCallback, token);
        }
    }

    protected void refreshFCMToken(){
        final CustomApplication app = (CustomApplication) getApplicationContext();
        String token = app.getAccessToken();
        String cardId = FirebaseInstanceId.getInstance().getToken();
        // Both the stored access token and the Firebase instance token are required; if either is
        // missing, nothing is sent.
        if (!TextUtils.isEmpty(token) && cardId != null){
            ApiClient.postRefreshToken("https://service.example", mRefreshToken, token, cardId);
        }
    }

    protected boolean isActive() {
        return mActive;
    }

    @Override
    protected void onResume(){
        super.onResume();
        mActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActive = false;
    }

    public void queryAdditionQuestion() {
        CustomApplication app = (CustomApplication) getApplication();
        // Fetches the additional onboarding questions. A result is stored on the application, and
        // a failure is only logged.
        if (app != null){
            String accessToken = app.getAccessToken();
            if (!TextUtils.isEmpty(accessToken)){
                ApiClient.getAdditionQuestions("https://service.example",
                        new GetQuestionsCallback(),
                        accessToken);
            }
        }
    }


    //region Network
    private class GetQuestionsCallback implements ApiClient.IRequestCallback<AdditionQuestionResponse> {

        @Override
        public void onResponse(AdditionQuestionResponse response) {
            // A null response is ignored, so any questions stored earlier stay in place.
            if (response != null){
                CustomApplication app = (CustomApplication)
                        getApplicationContext();
                app.setAdditionQuestions(response);
            }
        }

        @Override
        public void onFailure(int code, Throwable t) {
            Utils.logError(code, getClass().getName(), t);
        }
    }


    class RefreshTokenCallback implements ApiClient.IRequestCallback<RefreshTokenResponse> {

        @Override
        public void onResponse(RefreshTokenResponse response) {
            // The dialog is dismissed before the response is checked; success only writes a debug
            // log.
            showDismissProgressDialogFragment(false);
            if (response.isSuccessResponse()) {
                Log.d("app", "Refresh token");
            }
        }

        @Override
        public void onFailure(int code, Throwable t) {
            Utils.logError(code, "Refresh token failed", t);
            showDismissProgressDialogFragment(false);
        }

    }

    class GetUserProfileCallback implements ApiClient.IRequestCallback<UserProfileResponse> {

        @Override
        public void onResponse(final UserProfileResponse response) {
            Log.d("app", "UserProfileResponse onResponse");
            // A non-null response whose status is not "success" is sent to onFailure with code 200
            // and the server message, so subclasses receive it as an error.
            if (response != null && !response.getStatus().equals("success")) {
                onFailure(200, new Throwable(response.getMessage()));
            } else if (response != null && response.getProfile() != null) {
                int userWeek = response.getWeek();
                int userDay = response.getDay();
                int dayId = response.getDayId();
                CustomApplication app = (CustomApplication) getApplicationContext();
                if (app != null){
                    // The Firebase token is re-sent on every profile load that reaches this point,
                    // before any profile data is stored.
                    refreshFCMToken();
                    app.setOnboarded(response.getOnboarded());
                    app.setAvatar(response.getAvatar());
                    app.setUserWeekDay(userWeek, userDay, dayId);
                    app.setMeasurementSystem(response.getProfile().getUnitsSystem());
                    // Each missing text field is stored as an empty string; the subscription value
                    // is the subscription's title, or empty when there is none.
                    String fName = response.getFirstName() != null ? response.getFirstName() : "";
                    String lName = response.getLastName() != null ? response.getLastName() : "";
                    String gender = response.getGender() != null ? response.getGender() : "";
                    String birthday = response.getBirthday() != null ? response.getBirthday() : "";
                    String phone = response.getPhone() != null ? response.getPhone() : "";
                    String email = response.getEmail() != null ? response.getEmail() : "";
                    String subscription = response.getUserSubscription() != null ? response.getUserSubscription().getTitle() : "";
                    String club = response.getClub() != null ? response.getClub() : "";
                    app.setUseDetails(fName,lName,gender,birthday,phone,email,club,subscription);

                    UIProfileTheme theme = response.getProfile().getTheme();
                    // Falls back to the default theme when the profile carries none.
                    if (theme == null)
                        theme = Utils.getDefaultTheme(NomergyActivity.this);
                    // Drawable and colour caches are cleared before the new theme is stored, so
                    // later lookups rebuild from it rather than from the previous theme.
                    Utils.resetDrawableCaches();
                    ColorUtils.resetColors();
                    app.setUiProfileTheme(theme);

                    UserSubscription subscriptionResponse = response.getUserSubscription();
                    // Starts true and turns false either when there is no subscription
                    // (err_subscription_none) or when the stored subscription reports invalid
                    // (err_subscription_invalid). A false value blocks updateUserProfileRequest
                    // and the success hook, but onSubscriptionChanges is still notified.
                    boolean isSubscriptionValid = true;
                    if (subscriptionResponse == null){
                        onSubscriptionChanges(R.string.err_subscription_none);
                        isSubscriptionValid = false;
                    }
                    else{
                        // Every branch stores the subscription. Only a first subscription skips
                        // the validity check, so for example a first-time subscriber always counts
                        // as valid here.
                        if (!app.isSubscribed()){
                            // First subscription
                            app.setSubscriptionData(subscriptionResponse);
                        }
                        else{
                            if (app.isSubscriptionChanged(subscriptionResponse.getId())){
                                // subscription id is changed
                                app.setSubscriptionData(subscriptionResponse);
                                if (app.isSubscriptionInvalid()){
                                    onSubscriptionChanges(R.string.err_subscription_invalid);
                                    isSubscriptionValid = false;
                                }
                            }
                            else {
                                // subscription is same
                                app.setSubscriptionData(subscriptionResponse);
                                if (app.isSubscriptionInvalid()){
                                    onSubscriptionChanges(R.string.err_subscription_invalid);
                                    isSubscriptionValid = false;
                                }
                            }
                        }
                    }

                    // If checkOnboarded returns false, processing stops after the application
                    // state has been updated.
                    if (checkOnboarded(app)) {
                        showDismissProgressDialogFragment(false);
                        if (isSubscriptionValid){
                            app.updateUserProfileRequest();
                            Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            // When the activity is paused, the stored state and profile update
                            // still happen, but the fragment is not notified.
                            if (isActive()) {
                                Log.d("app", "GetUserProfileCallback f = " + f);
                                onGetUserProfileSuccess(f, response, "");
                            }
                        }
                    }
                }
            } else {
                // Reached when the response is null or carries no profile. The message is the
                // server's message if present, otherwise the unknown-error string followed by the
                // callback's class name.
                onFailure(200, new Throwable(response != null && response.getMessage() != null ? response.getMessage()
                        : getString(R.string.error_unkonwn_error) + getClass().getName()));
            }
        }

        @Override
        public void onFailure(int code, Throwable t) {
            // Also called directly from onResponse with code 200 for server-side errors, so this
            // is the single path for reporting errors to subclasses.
            Utils.logError(code, t.getMessage(), t);
            showDismissProgressDialogFragment(false);
            onGetUserProfileSuccess(null, null, t.getMessage());
        }
    }


    /**
     * Empty hook that subclasses override; it receives the string resource id describing the
     * subscription problem.
     */
    protected void onSubscriptionChanges(int resTitleId){

    }

}
