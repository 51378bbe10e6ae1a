/*
 * Runs onboarding as a sequence of numbered steps, with a fragment swapped into one container for
 * each step; mCurrentStep is the single cursor shared by the forward, back, menu and submit logic.
 * Moving forward reads, validates and stores the current fragment's input into a ProfileWrapper,
 * then lets stepForwardWithoutSubscription jump the cursor before it is incremented. Going back
 * pops the fragment back stack and lets stepBackWithoutSubscription jump the cursor before it is
 * decremented. Which steps are skipped depends on subscription-free mode, the Balance365 slug,
 * whether addition questions are available, and the weight goal and age. Past MAX_STEP the profile
 * is submitted; success shows the completion fragment, and failure rolls the step back.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.account.ShowMyzoneResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestionResponse;
import au.com.caltavik.nomergy.apilib.models.onboarding.OnboardingResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.ProfileWrapper;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Activity that acts as a container for the onboarding step fragments
 */
public class OnboardingActivity extends CustomCoordinatorLayoutActivity implements OnboardingFragment.ClickInterface {

    /**
     * Bundle key under which the current step survives recreation.
     */
    private static final String EXTRA_STEP = "EXTRA_STEP";

    private static final int STEP_JOURNEY = 0;
    private static final int STEP_SNAPSHOT = 1;
    private static final int STEP_FITNESS_GOAL = 2;
    private static final int STEP_WEIGHT_GOAL = 3;
    /**
     * Shares the value 3 with STEP_WEIGHT_GOAL; getCurrentFragment picks the calculate form or the
     * weight-goal fragment for that value depending on subscription-free mode.
     */
    private static final int STEP_CALCULATE_FORM = 3;
    private static final int STEP_CALCULATE_RESULT = 4;
    private static final int STEP_ENERGY_LEVEL = 5;
    private static final int STEP_ACTIVITY_LEVEL = 6;
    private static final int STEP_DIET_REQUIRE = 7;
    private static final int STEP_SELF_RATING = 8;
    private static final int STEP_HEALTE_RATING = 9;
    private static final int STEP_BALANCE_OPTION = 10;
    private static final int STEP_ADDITION_QUESTION = 11;
    private static final int STEP_AVATAR = 12;

    private static final int STEP_BEFORE = 13;
    private static final int STEP_COMPLETE = 14;
    /**
     * Advancing past this value submits the profile instead of showing another fragment, and any
     * step at or beyond STEP_COMPLETE makes back finish the activity.
     */
    private static final int MAX_STEP = STEP_BEFORE;

    /**
     * -1 means no step has been restored yet; restoreInstanceState replaces it with the first step
     * for the current mode.
     */
    private int mCurrentStep = -1;
    private ProfileWrapper mProfile = null;

    private Drawable mDrawableApply = null;
    private Drawable mDrawableNext = null;
    private Integer JOURNEY_ID_MASS = 1;

    protected SubmitRequestCallback mSubmitRequestCallback = new SubmitRequestCallback();
    private AdditionQuestionResponse mAdditionQuestionResponse;
    /**
     * Set in onCreate from the application's cached response and refreshed when the question query
     * returns; both step-skipping methods branch on it.
     */
    private Boolean mHasAdditionalQuestions;


    /**
     * Runs before onBackPressed decrements, so each jump sets the cursor one past the step to land
     * on. For example, in paid non-Balance365 mode without questions, back from avatar (12) sets
     * 9, and the decrement lands on self rating (8). That mirrors stepForwardWithoutSubscription,
     * which goes from 8 to 11 and then increments to 12.
     */
    protected void stepBackWithoutSubscription() {
        if (isSubscriptionFree()) {
            switch (mCurrentStep) {
                case STEP_AVATAR:
                    mCurrentStep = STEP_CALCULATE_RESULT;
                    break;
            }
        } else {
            if (!isBalance365()) {
                if (mCurrentStep == STEP_AVATAR && !mHasAdditionalQuestions) {
                    mCurrentStep = STEP_HEALTE_RATING;
                }

                if (mCurrentStep == STEP_ADDITION_QUESTION) {
                    mCurrentStep = STEP_HEALTE_RATING;
                }
            } else {
                if (mCurrentStep == STEP_AVATAR && !mHasAdditionalQuestions) {
                    mCurrentStep = STEP_ADDITION_QUESTION;
                }
            }

            // The calculated-result step is skipped when there is no weight goal, the goal is
            // above the current weight, or the age is outside 18 to 60. Back from energy level (5)
            // then sets 4 and lands on 3, matching the forward jump.
            if (mCurrentStep == STEP_ENERGY_LEVEL && (getProfile().getWeightGoal() == null || getProfile().getWeightGoal() > getProfile().getWeight() || getAge() > 60 || getAge() < 18)) {
                mCurrentStep = STEP_CALCULATE_RESULT;
            }
        }
    }

    /**
     * Decided by the application's slug, so it stays the same for the whole session.
     */
    boolean isBalance365() {
        return Profile.isBalance365(((CustomApplication) getApplicationContext()).getSlug());
    }

    /**
     * Runs before stepNext increments, so each jump sets the cursor one before the step to land
     * on. In free mode, leaving step 3 sets 11 and the increment shows avatar (12), skipping
     * everything in between.
     */
    protected void stepForwardWithoutSubscription() {
        if (isSubscriptionFree()) {
            switch (mCurrentStep) {
                case STEP_WEIGHT_GOAL:
                    mCurrentStep = STEP_ADDITION_QUESTION;
                    break;
            }
        } else {
            if (!isBalance365()) {
                if (mCurrentStep == STEP_SELF_RATING) {
                    if (mHasAdditionalQuestions) {
                        mCurrentStep = STEP_BALANCE_OPTION;
                    } else {
                        mCurrentStep = STEP_ADDITION_QUESTION;
                    }
                }

            } else {
                if (!mHasAdditionalQuestions && mCurrentStep == STEP_BALANCE_OPTION) {
                    mCurrentStep = STEP_ADDITION_QUESTION;
                }
            }

            if (mCurrentStep == STEP_WEIGHT_GOAL && (getProfile().getWeightGoal() == null || getProfile().getWeightGoal() > getProfile().getWeight() || getAge() > 60 || getAge() < 18)) {
                mCurrentStep = STEP_CALCULATE_RESULT;
            }
        }
    }

    /**
     * Free mode starts at the snapshot step; the journey step is shown only to subscribers.
     */
    private int getMinStep() {
        return isSubscriptionFree() ? STEP_SNAPSHOT : STEP_JOURNEY;
    }

    @Override
    public void onBackPressed() {
        Log.d("onboarding", "onBackPressed mCurrentStep = " + mCurrentStep);
        // Reached while a submission is pending or after it has succeeded, so back leaves
        // onboarding instead of walking back through the steps.
        if (mCurrentStep >= STEP_COMPLETE) {
            finish();

        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            OnboardingFragment o = (OnboardingFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            // Stores the current fragment's input without validating it, so partly entered data is
            // kept in the profile when the user leaves the step.
            o.readDataFromInput();
            o.storeDataToProfile(getProfile());
            // The pop completes before the cursor is adjusted, so the cursor and the visible
            // fragment move together.
            getSupportFragmentManager().popBackStackImmediate();
            stepBackWithoutSubscription();
            --mCurrentStep;

            ActionBar actionBar = getSupportActionBar();
            // At the first step there is nothing to go back to, so Up is hidden; stepNext enables
            // it again.
            if (mCurrentStep == getMinStep()) {
                toggleActionBarHomeEnabled(actionBar, false);
            }

            //show or hide menus
            invalidateOptionsMenu();

        } else {
            // An empty back stack means the user is on the first fragment, so onboarding is left
            // with a cancelled result.
            setResult(RESULT_CANCELED);
            //back out of the onboarding screen
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled exactly like the back button.
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.onboarding_next || item.getItemId() == R.id.onboarding_apply) {
            // read data from input
            OnboardingFragment o = (OnboardingFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            // Next and apply share this path. Storing and advancing happen only when validation
            // passes, and the item counts as handled either way.
            o.readDataFromInput();

            // validate
            if (o.validateInputAndShowError()) {
                // store to profile object
                o.storeDataToProfile(getProfile());
                stepNext();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start with an empty back stack adds the fragment for the current step;
        // otherwise the fragments restored by the fragment manager stay in place.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        Log.d("onboarding", "onCreate mCurrentStep = " + mCurrentStep + "/" + backStackCount);

        if (backStackCount < 1) {
            toggleActionBarHomeEnabled(getSupportActionBar(), false);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, getCurrentFragment()).commit();
        }

        AdditionQuestionResponse additionQuestion = ((CustomApplication) getApplication()).getAdditionQuestion();
        // True only when the cached response exists, asks for the questions to be shown, and has a
        // non-empty list. The query below then refreshes both the cache and this flag.
        mHasAdditionalQuestions = additionQuestion != null && additionQuestion.getShow_addition_questions() && additionQuestion.getAddition_question() != null && additionQuestion.getAddition_question().size() != 0;
        queryAdditionQuestion();
    }

    public void showTour() {
        // Replaces the container without a back-stack entry and without touching mCurrentStep.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new OnboardingTourFragment()).commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_onboarding;
    }

    @Override
    protected void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Profile and step come back together so a recreated activity resumes at the same step
            // with the data already entered.
            mProfile = savedInstanceState.getParcelable("EXTRA_ONBOARDING_PROFILE");
            mCurrentStep = savedInstanceState.getInt(EXTRA_STEP);
        }

        if (mProfile == null) {
            mProfile = new ProfileWrapper();
        }

        // Also covers a first launch, where no bundle exists and the field is still -1.
        if (mCurrentStep < 0) {
            mCurrentStep = getMinStep();
        }
        Log.d("onboarding", "restoreInstanceState mCurrentStep = " + mCurrentStep);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("EXTRA_ONBOARDING_PROFILE", mProfile);
        outState.putInt(EXTRA_STEP, mCurrentStep);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.onboarding, menu);

        MenuItem miNext = menu.findItem(R.id.onboarding_next);
        MenuItem miApply = menu.findItem(R.id.onboarding_apply);

        miNext.setIcon(getDrawableNext());
        miApply.setIcon(getDrawableApply());

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The logo spacer is shown only on the journey step.
        if (mCurrentStep == STEP_JOURNEY) {
            findViewById(R.id.space_logo_start).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.space_logo_start).setVisibility(View.GONE);
        }


        MenuItem miNext = menu.findItem(R.id.onboarding_next);
        MenuItem miApply = menu.findItem(R.id.onboarding_apply);

        // Next is shown before the final step, apply on the final step, and neither once the
        // cursor is past it (while submitting or complete).
        if (mCurrentStep < STEP_BEFORE) {
            miNext.setVisible(true);
            miApply.setVisible(false);

        } else if (mCurrentStep == STEP_BEFORE) {
            miNext.setVisible(false);
            miApply.setVisible(true);

        } else {
            findViewById(R.id.space_logo_start).setVisibility(View.GONE);
            miNext.setVisible(false);
            miApply.setVisible(false);
        }
        return true;
    }


    /**
     * Maps the cursor to a new fragment instance. Values with no case, such as STEP_COMPLETE or
     * higher, yield null, which stepNext checks for.
     */
    private OnboardingFragment getCurrentFragment() {
        OnboardingFragment currentFragment = null;

        switch (mCurrentStep) {
            case STEP_JOURNEY:
                currentFragment = new OnboardingJourneyFragment();
                break;

            case STEP_SNAPSHOT:
                currentFragment = new OnboardingSnapshotFragment();
                break;

            case STEP_FITNESS_GOAL:
                currentFragment = new OnboardingGoalNewFragment();
                break;

            case STEP_CALCULATE_FORM:
                if (!isSubscriptionFree()) {
                    currentFragment = new OnboardingCalculateFragment();
                } else {
                    currentFragment = new OnboardingWeightGoalFragment();
                }
                break;

            case STEP_CALCULATE_RESULT:
                currentFragment = new OnboardingCalculateResultFragment();
                break;

            case STEP_ENERGY_LEVEL:
                currentFragment = new OnboardingEnergyLevelFragment();
                break;

            case STEP_ACTIVITY_LEVEL:
                currentFragment = new OnboardingActivityLevelFragment();
                break;

            case STEP_DIET_REQUIRE:
                currentFragment = new OnboardingDietRequireFragment();
                break;

            case STEP_SELF_RATING:
                currentFragment = new OnboardingSelfRatingFragment();
                break;

            case STEP_HEALTE_RATING:
                currentFragment = new OnboardingHealthLevelFragment();
                break;

            case STEP_BALANCE_OPTION:
                currentFragment = new OnboardingBalanceFragment();
                break;

            case STEP_ADDITION_QUESTION:
                currentFragment = new OnboardingAdditionQuestionFragment();
                break;

            case STEP_AVATAR:
                currentFragment = new OnboardingAvatarFragment();
                break;

            case STEP_BEFORE:
                currentFragment = new OnboardingBeforeFragment();
                break;

        }

        return currentFragment;
    }

    public void stepNext() {
        stepForwardWithoutSubscription();

        // Incremented after any skip adjustment, so the landing step is the adjusted value plus
        // one.
        ++mCurrentStep;
        Log.d("onboarding", "stepNext mCurrentStep = " + mCurrentStep);

        // Up to MAX_STEP the next fragment is shown; one beyond it, the collected profile is sent
        // instead.
        if (mCurrentStep <= MAX_STEP) {
            toggleActionBarHomeEnabled(getSupportActionBar(), true);

            OnboardingFragment o = getCurrentFragment();
            if (o != null) {
                // The back-stack entry is what lets onBackPressed pop this step later instead of
                // leaving the activity.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, o).addToBackStack(null).commit();
            }

            //show or hide menus
            invalidateOptionsMenu();

            //dismiss snackbar
            dismissSnackBar();
        } else {
            Log.d("onboarding", "stepNext max step mCurrentStep = " + mCurrentStep);
            // The progress dialog stays up until one of the submit callbacks dismisses it.
            showDismissProgressDialogFragment(true);

            CustomApplication appCtx = (CustomApplication) getApplicationContext();
            Log.d("onboarding", "next step: " + mProfile.getProfile().toString());

            // The cursor now sits at STEP_COMPLETE while the request is in flight, which hides
            // both menu items.
            ApiClient.sendOnboardingRequest("https://action-plans.example", mSubmitRequestCallback, appCtx.getAccessToken(), mProfile.getProfile(), isSubscriptionFree());
        }
    }

    private Drawable getDrawableApply() {
        // Tinted once with the navigation text colour and cached, because the menu is rebuilt on
        // every invalidateOptionsMenu.
        if (mDrawableApply == null) {
            mDrawableApply = Utils.getDrawable(this, R.drawable.ic_apply, ColorUtils.getNavigationTextColor(this));
        }
        return mDrawableApply;
    }

    private Drawable getDrawableNext() {
        if (mDrawableNext == null) {
            mDrawableNext = Utils.getDrawable(this, R.drawable.ic_right_arrow, ColorUtils.getNavigationTextColor(this));
        }

        return mDrawableNext;
    }


    public Profile getProfile() {
        return mProfile.getProfile();
    }

    public Integer getAge() {

        DateTimeFormatter dtf = DateTimeFormat.forPattern("dd MMM yyyy");
        // The stored birth date must match "dd MMM yyyy"; Joda's parseLocalDate throws
        // IllegalArgumentException when it does not.
        LocalDate birthdate = dtf.parseLocalDate(mProfile.getProfile().getBirthDate());
        LocalDate now = new LocalDate();
        // Counts whole years up to today in the default time zone, so someone one day short of
        // their 18th birthday gets 17.
        Years age = Years.yearsBetween(birthdate, now);
        Log.d("bdd", "getAge: " + age.getYears());
        return age.getYears();
    }

    /**
     * Used once onboarding is complete, so Up is removed for good; the menu refresh then hides
     * both items because the cursor is past the final step.
     */
    private void removeActionbarButtons() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        invalidateOptionsMenu();
    }


    @Override
    public void queryAdditionQuestion() {
        CustomApplication appCtx = (CustomApplication) getApplication();
        String accessToken = appCtx.getAccessToken();

        // No request is made without an access token, and the flag keeps its onCreate value.
        if (!TextUtils.isEmpty(accessToken)) {
            ApiClient.getAdditionQuestions("https://action-plans.example", new GetQuestionsCallback(), appCtx.getAccessToken());
        }
    }

    private class GetQuestionsCallback implements ApiClient.IRequestCallback<AdditionQuestionResponse> {

        @Override
        public void onResponse(AdditionQuestionResponse response) {

            // A response arriving after the activity has gone inactive, or a null response,
            // changes nothing.
            if (isActive() && response != null) {

                CustomApplication ctx = (CustomApplication) getApplicationContext();
                // Cached on the application so a later onCreate can compute the flag before this
                // query returns.
                ctx.setAdditionQuestions(response);
                mHasAdditionalQuestions = (response != null && response.getShow_addition_questions() && response.getAddition_question() != null && response.getAddition_question().size() != 0);

            }
        }

        @Override
        public void onFailure(int httpCode, Throwable t) {
            Utils.logError(httpCode, getClass().getName(), t);
        }
    }

    /**
     * Submit Onboarding request callback class
     */
    private class SubmitRequestCallback implements ApiClient.IRequestCallback<OnboardingResponse> {

        @Override
        public void onResponse(OnboardingResponse response) {
            // Only a status exactly equal to "success" counts; anything else, including a null
            // response, goes through onFailure with -1, which rolls the step back.
            if (response != null && "success".equals(response.getStatus())) {
                setResult(RESULT_OK);
                // Moves the cursor from STEP_COMPLETE, where stepNext left it, to one past it, so
                // back finishes the activity from then on.
                ++mCurrentStep;


                final CustomApplication aCtx = (CustomApplication) getApplicationContext();
                // A display-setting request follows the submit. Success and failure both end on
                // the completion fragment; only the stored show flag differs, and it defaults to
                // false on failure or any status other than "success".
                ApiClient.getMyzoneDisplaySettingResponse("url",
                        new ApiClient.IRequestCallback<ShowMyzoneResponse>() {
                            @Override
                            public void onResponse(ShowMyzoneResponse response) {
                                if (response.getStatus().equals("success")) {
                                    aCtx.setIsShowMyzone(response.getEnable());
                                } else {
                                    aCtx.setIsShowMyzone(false);
                                }
                                // The flag is stored on the application even when the activity is
                                // inactive; UI changes are made only while it is active.
                                if (isActive()) {
                                    showDismissProgressDialogFragment(false);
                                    removeActionbarButtons();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, new OnboardingCompleteFragment()).addToBackStack(null).commit();
                                }
                            }

                            @Override
                            public void onFailure(int httpCode, Throwable t) {
                                aCtx.setIsShowMyzone(false);
                                if (isActive()) {
                                    showDismissProgressDialogFragment(false);
                                    removeActionbarButtons();
                                    getSupportFragmentManager().beginTransaction().replace(R.id.container, new OnboardingCompleteFragment()).addToBackStack(null).commit();
                                }
                            }
                        }, aCtx.getAccessToken());
            } else {
                onFailure(-1, null);
            }
        }

        @Override
        public void onFailure(int httpCode, Throwable t) {
            //revert back to previous state
            --mCurrentStep;

            Utils.logError(httpCode, getClass().getName(), t);
            showDismissProgressDialogFragment(false);
            Toast.makeText(OnboardingActivity.this, R.string.err_server_error, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void clickNext(Profile profileInterface) {

    }
}
