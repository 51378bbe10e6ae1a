/*
 * Splash screen that, once an access token exists, loads the user's profile and startup data and
 * then hands off to the next screen. onCreate goes full screen, shows the app version and obtains
 * FlashActivityViewModel; onResume sends users without a token to LoginActivity and otherwise
 * starts initial() once. initial() chains four LiveData loads, each observed only after the
 * previous one succeeds: profile, guru pathways, program text, then diary. The profile is copied
 * into CustomApplication, the state shared with the rest of the app, and a user who is not
 * onboarded goes to DnaOnboardingActivity instead. Any failure hides the progress bar, shows an
 * error dialog and lets the next resume retry.
 */
package au.com.caltavik.nomergy.ui.views.splashActivity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.apilib.models.UIProfileTheme;
import au.com.caltavik.nomergy.apilib.models.diary.Diary;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaGuruPathway;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseProgramText;
import au.com.caltavik.nomergy.apilib.models.user.UserProfileResponse;
import au.com.caltavik.nomergy.apilib.models.user.UserSubscription;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.ActivityFlashBinding;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.general.DataObserver;
import au.com.caltavik.nomergy.ui.mydna.onboarding.DnaOnboardingActivity;
import au.com.caltavik.nomergy.ui.views.LoginActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.onboarding.OnboardingActivity;

public class FlashActivity extends AppCompatActivity {

    /**
     * Shown while the profile loads; hidden when the chain finishes, fails, or the program-text
     * load reports dirty.
     */
    private ProgressBar mProgressBar;
    private FlashActivityViewModel mViewModel;
    /**
     * Picks the destination in startMainActivity: true opens MainActivity with the diary, false
     * opens OnboardingActivity. It starts as true.
     */
    private Boolean mGoMainActivity = true;
    // Set once the load chain starts, so a resume doesn't start it again; an error clears it, and
    // the next resume retries.
    private boolean mInitialStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFlashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_flash);

        // Hides the status bar as soon as the content view is set.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // setSystemUiVisibility replaces the whole flag set rather than adding to it, so the
        // combined value repeats FULLSCREEN and adds stable layout, immersive mode and drawing
        // behind the status bar.
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        try {
            // Reads this app's own versionName for the version label; a NameNotFoundException is
            // only logged and the label keeps its layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            binding.txtVersionName.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mProgressBar = findViewById(R.id.progressBar);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            binding.txtVersionName.setText(version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The factory supplies the application's DataRepository; ViewModelProviders returns the
        // same view model across configuration changes, so its LiveData sources outlive a
        // rotation.
        mViewModel = ViewModelProviders.of(this, new FlashActivityViewModel.Factory(getApplication())).get(FlashActivityViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only on create, so a token cleared while the screen was
        // away sends the user to LoginActivity.
        if (TextUtils.isEmpty(((CustomApplication) getApplicationContext()).getAccessToken()))
            launchLogoutActivity();
        else if (!mInitialStarted) {
            mInitialStarted = true;
            initial();
        }
    }

    /**
     * Each observer uses this activity as lifecycle owner, so LiveData drops it once the activity
     * is destroyed; every nested observer is attached inside its parent's onSuccess, which keeps
     * the loads strictly sequential.
     */
    public void initial() {

        mViewModel.getUserProfile().observe(this, new DataObserver<UserProfileResponse>() {
            @Override
            public void onSuccess(final UserProfileResponse response) {
                final CustomApplication ac = (CustomApplication) getApplicationContext();
                // The whole response is stored first; the calls below also copy its parts into
                // separate fields on the same application object.
                ac.setmUserProfileResponse(response);

                int week = response.getWeek();
                int day = response.getDay();
                int dayId = response.getDayId();

                if (ac != null) {
                    ac.setOnboarded(response.getOnboarded());
                    ac.setAvatar(response.getAvatar());
                    ac.setUserWeekDay(week, day, dayId);
                    ac.setMeasurementSystem(response.getProfile().getUnitsSystem());

                    // Null strings become empty strings before setUseDetails; the subscription
                    // slot takes the subscription's title, or empty when there is none, and is
                    // passed after club.
                    String first_name = response.getFirstName() != null ? response.getFirstName() : "";
                    String last_name = response.getLastName() != null ? response.getLastName() : "";
                    String gender = response.getGender() != null ? response.getGender() : "";
                    String dateOfBirth = response.getBirthday() != null ? response.getBirthday() : "";
                    String phone = response.getPhone() != null ? response.getPhone() : "";
                    String email = response.getEmail() != null ? response.getEmail() : "";
                    String subscription = response.getUserSubscription() != null ? response.getUserSubscription().getTitle() : "";
                    String club = response.getClub() != null ? response.getClub() : "";
                    ac.setUseDetails(first_name, last_name, gender, dateOfBirth, phone, email, club, subscription);

                    // A profile without a theme falls back to the default theme from Utils.
                    UIProfileTheme profileTheme = response.getProfile().getTheme();
                    if(profileTheme == null)
                        profileTheme = Utils.getDefaultTheme(FlashActivity.this);
                    ac.updateUserType(response.getProfile().getUser_type());
                    ac.updateUserBirthday(response.getProfile().getBirthDate());
                    ac.updateUserGender(response.getProfile().getGender());
                    ac.updateUserMeasurSystem(response.getProfile().getUnitsSystem());
                    // Float.valueOf throws NullPointerException for a null string and
                    // NumberFormatException for text such as "abc"; either way updateUserHeight is
                    // skipped and the stored height stays as it was.
                    try {
                        ac.updateUserHeight(Float.valueOf(response.getProfile().getHeightreceive()));
                    } catch (NumberFormatException | NullPointerException e) {

                    }
                    // Integer.valueOf reports a null string as NumberFormatException, so this one
                    // catch covers both missing and non-numeric weight; a decimal such as "72.5"
                    // also fails and skips the update.
                    try {
                        ac.updateUserWeight(Integer.valueOf(response.getProfile().getWeight_get()));
                    } catch (NumberFormatException e) {

                    }

                    // Both caches are reset in the same step that stores the new theme.
                    Utils.resetDrawableCaches();
                    ColorUtils.resetColors();
                    ac.setUiProfileTheme(profileTheme);
                    // Without a subscription in the response, stored subscription data is left
                    // untouched. With one it is always stored, and when the user was already
                    // subscribed isSubscriptionInvalid is also called; its result is not used
                    // here.
                    UserSubscription userSubscription = response.getUserSubscription();
                    if(userSubscription != null) {
                        if (ac.isSubscribed()) {
                            if (ac.isSubscriptionChanged(userSubscription.getId())) {
                                ac.setSubscriptionData(userSubscription);
                                ac.isSubscriptionInvalid();
                            } else {
                                ac.setSubscriptionData(userSubscription);
                                ac.isSubscriptionInvalid();
                            }
                        } else {
                            ac.setSubscriptionData(userSubscription);
                        }
                    }
                    // Non-onboarded users leave for DnaOnboardingActivity and return early, so
                    // none of the remaining loads start.
                    if(response.getOnboarded() != ApiConstants.VAL_IS_ONBOARDED) {
                        Intent intent = new Intent(FlashActivity.this, DnaOnboardingActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }

                // Pathways must load before program text, and program text before the diary,
                // because each observer is attached in the previous one's onSuccess.
                mViewModel.getGuruPathways().observe(FlashActivity.this, new DataObserver<DnaGuruPathway>() {
                    @Override
                    public void onSuccess(DnaGuruPathway data) {
                        ac.updateGuruPathWays(data.getPathways());
                        mViewModel.getProgramText().observe(FlashActivity.this, new DataObserver<DnaResponseProgramText>() {
                            @Override
                            public void onSuccess(DnaResponseProgramText data) {
                                ((CustomApplication) getApplicationContext()).updateTileText(data);
                                mViewModel.getDiary().observe(FlashActivity.this, new DataObserver<Diary>() {
                                    @Override
                                    public void onSuccess(Diary data) {
                                        // Only this final success hides the progress bar and
                                        // leaves the splash screen.
                                        mProgressBar.setVisibility(View.GONE);
                                        startMainActivity(data);
                                    }

                                    @Override
                                    public void onError(Integer statusCode, String message) {
                                        // Clearing the flag lets the next onResume restart the
                                        // whole chain from the profile load, not only the failed
                                        // diary step.
                                        mInitialStarted = false;
                                        mProgressBar.setVisibility(View.GONE);
                                        Utils.showNetserverErrorDialog(FlashActivity.this, statusCode, message);
                                    }

                                    @Override
                                    public void onLoading() {

                                    }

                                    @Override
                                    public void onDirty() {

                                    }
                                });

                            }

                            @Override
                            public void onError(Integer statusCode, String message) {
                                mInitialStarted = false;
                                mProgressBar.setVisibility(View.GONE);
                                Utils.showNetserverErrorDialog(FlashActivity.this, statusCode, message);
                            }

                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onDirty() {
                                // Only the program-text load reacts to onDirty, hiding the
                                // progress bar without advancing the chain or showing an error.
                                mProgressBar.setVisibility(View.GONE);
                            }
                        });


                    }

                    @Override
                    public void onError(Integer statusCode, String message) {
                        mInitialStarted = false;
                        mProgressBar.setVisibility(View.GONE);
                        Utils.showNetserverErrorDialog(FlashActivity.this, statusCode, message);
                    }

                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onDirty() {

                    }
                });
            }

            @Override
            public void onError(Integer statusCode, String message) {
                // A 401 means the token was rejected, so the user goes to login; mInitialStarted
                // stays set, and the activity finishes in launchLogoutActivity.
                if (statusCode == 401) {
                    launchLogoutActivity();
                } else {
                    mInitialStarted = false;
                    mProgressBar.setVisibility(View.GONE);
                    Utils.showNetserverErrorDialog(FlashActivity.this, statusCode, message);
                }
            }

            @Override
            public void onLoading() {
                // Only the profile load shows the progress bar; the later loads leave it visible
                // until they finish or fail.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDirty() {

            }
        });


    }

    /**
     * Finishing the splash screen removes it from the back stack, so Back from login does not
     * return here.
     */
    public void launchLogoutActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The diary goes to MainActivity only, under the key "arg_diary_data"; either way the splash
     * screen finishes afterwards.
     */
    public void startMainActivity(Diary diary) {
        if (mGoMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("arg_diary_data", diary);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OnboardingActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
