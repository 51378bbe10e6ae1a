/*
 * Keeps the signed-in user's session and settings for the app process in two private
 * SharedPreferences files. One holds session data such as the access token, profile details,
 * theme, tile texts and cached server responses; the other holds subscription details. Most
 * getters read a preference on first use and keep it in a field, where null means "not loaded
 * yet", so every setter that writes a key must also update its field. Setters write with commit,
 * which blocks the calling thread until the write is done, and clearData wipes both files and
 * resets the cached fields. The executors built in onCreate feed the repository returned by
 * getRepository.
 */
package au.com.caltavik.nomergy.ui.models;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.UIProfileTheme;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResponseProgramText;
import au.com.caltavik.nomergy.apilib.models.nutritionist.GetFilterResponse;
import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestionResponse;
import au.com.caltavik.nomergy.apilib.models.user.UserProfileResponse;
import au.com.caltavik.nomergy.apilib.models.user.UserSubscription;
import au.com.caltavik.nomergy.ui.DataConverter;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.TimeUtils;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.general.CustomConfiguration;
import au.com.caltavik.nomergy.ui.general.TypeUser;
import au.com.caltavik.nomergy.ui.mydna.AppExecutors;
import au.com.caltavik.nomergy.ui.mydna.DataRepository;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class CustomApplication  extends Application {

    /**
     * Session and profile file. clearData empties all of it, including purchase records stored
     * under caller-supplied keys.
     */
    private static final String SP_SESSION_NAME = "SP_SESSION";
    /**
     * Separate file for subscription keys, so short names such as "ID" and "STATUS" cannot clash
     * with session keys. clearSubscriptionData empties only this file.
     */
    private static final String SP_SUBSCRIPTION_NAME = "SP_SUBSCRIPTION_NAME";

    private static final String TAG_SP_ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String TAG_SP_FIRST_NAME = "first_name";
    private static final String TAG_SP_AVATAR = "AVATAR";
    private static final String TAG_SP_LOGO = "phone_app_logo_path";
    private static final String TAG_SP_THEME = "theme";
    private static final String TAG_SP_USER_CORPORATE = "CORPORATE";
    private static final String TAG_SP_LAST_NAME = "last_name";
    /**
     * TAG_SP_GENDER and TAG_SP_BIRTHDAY are written by setUseDetails and read by
     * getUserInformation. The "sp_user_" keys further down are separate keys used by
     * updateUserGender and updateUserBirthday, so writing one pair leaves the other unchanged.
     */
    private static final String TAG_SP_GENDER = "gender";
    private static final String TAG_SP_BIRTHDAY = "birthday";
    private static final String TAG_SP_PHONE_NUMBER = "phone";
    private static final String TAG_SP_EMAIL = "email";
    private static final String TAG_SP_CLUB_NAME = "club";
    private static final String TAG_SP_PROGRAM = "program";
    private static final String TAG_SP_WEEK = "week";
    private static final String TAG_SP_DAY = "day";
    private static final String TAG_SP_DAY_ID = "day_id";
    /**
     * Used by setMeasurementSystem and getMeasurementSystem; distinct from TAG_SP_measure_system,
     * which the updateUserMeasurSystem pair uses.
     */
    private static final String TAG_SP_MEASUREMENT_SYSTEM = "measurement_system";
    private static final String TAG_SP_LAST_USER_PROFILE = "LAST_USER_PROFILE";
    private static final String TAG_SP_ONBOARDED = "ONBOARDED";
    private static final String TAG_SP_USER_NAME = "USER_NAME";
    private static final String TAG_SP_SUBSCRIPTION_ID = "ID";
    private static final String TAG_SP_SUBSCRIPTION_TITLE = "TITLE";
    private static final String TAG_SP_SUBSCRIPTION_FREE = "FREE";
    private static final String TAG_SP_SUBSCRIPTION_FREE_ACCESS = "FREE_ACCESS";
    private static final String TAG_SP_SUBSCRIPTION_STATUS = "STATUS";
    private static final String TAG_SP_SUBSCRIPTION_RECURRING = "RECURRING";
    private static final String TAG_SP_SUBSCRIPTION_STARTDATE = "subscriptionStartDATE";
    private static final String TAG_SP_SUBSCRIPTION_ENDDATE = "ENDDATE";

    private static final String TAG_SP_TOKEN_EXPIRY = "TOKEN_EXPIRY";
    private static final String TAG_SP_USER_SLUG = "USER_SLUG";

    private static final String TAG_SP_myo_meal_plan_desc = "sp_myo_meal_plan_desc";
    private static final String TAG_SP_fitness_text = "sp_fitness_text";
    private static final String TAG_SP_fitness_desc = "sp_fitness_desc";
    private static final String TAG_SP_myo_meal_plan_text = "sp_myo_meal_plan_text";


    private static final String TAG_SP_show_popup = "sp_show_popup";

    private static final String TAG_SP_user_type = "sp_user_type";
    private static final String TAG_SP_birthday = "sp_user_birthday";
    private static final String TAG_SP_gender = "sp_user_gender";
    private static final String TAG_SP_measure_system = "sp_user_measure_system";
    private static final String TAG_SP_user_height = "sp_user_height";
    private static final String TAG_SP_user_weight = "sp_user_weight";
    private static final String TAG_SP_guru_pathways = "sp_guru_pathways";

    private static final String TAG_SP_SHOW_MY_ZONE = "SHOW_MY_ZONE";
    private static final String TAG_SP_purchase_record = "sp_purchase_record";
    private static final String TAG_SP_addition_question = "sp_addition_question";
    /**
     * The text, spaces included, is the stored key as-is, so changing it leaves values saved under
     * the old key unread.
     */
    private static final String TAG_SP_is_user_leaderboard = "sp is show leaderboard";
    private static final String TAG_RECIPE_FILTER = "recipe_filter";


    /**
     * Created in onCreate; getRepository dereferences it, so it is null until onCreate has run.
     */
    public AppExecutors mAppExecutors;

    /**
     * Cached copies of session preferences; null means the preference has not been read yet, and
     * the matching getter loads it on its first call.
     */
    private String mAccessToken = null;
    private String mSlug = null;
    private Integer mCorporateId = null;
    private String mUserName = null;
    private String mAvatar = null;
    private Integer mOnboarded = null;
    private Long mExpiry = null;
    /**
     * -1 marks the time as not yet loaded, which makes requiresUserProfileUpdate read it from
     * preferences.
     */
    private long mLastUserProfileTime = -1;
    private ThemeColorSet mThemeColorSet = null;

    private Integer mWeek = null;
    private Integer mDay = null;
    private Integer mDayId = null;
    private String mMeasurementSystem = null;
    /**
     * Subscription start date cached by getSubscriptionStartDate from the subscription file.
     */
    private String mStartDay = null;

    /**
     * In-memory popup flags; they are never written to preferences and clearData does not reset
     * them.
     */
    private Boolean mShowPopup = false;
    private Boolean mHasShowPopup = false;
    private Boolean mIsShowLeaderboard = null;

    private TypeUser mUserType = null;
    private AdditionQuestionResponse mAdditionQuestions = null;
    private GetFilterResponse mRecipeFilter = null;
    public CustomConfiguration mCustomConfiguration = new CustomConfiguration();

    /**
     * Subscription rebuilt by getUserSubcriptionData. While it stays null, each call to that
     * method tries the load again.
     */
    private UserSubscription mUserScriptionData = null;
    /**
     * mUserProfile and mUserProfileResponse exist only in memory; they are not persisted and
     * clearData leaves them as they are.
     */
    private Profile mUserProfile;
    private UserProfileResponse mUserProfileResponse;

    public UserProfileResponse getmUserProfileResponse() {
        return mUserProfileResponse;
    }

    public void setmUserProfileResponse(UserProfileResponse mUserProfileResponse) {
        this.mUserProfileResponse = mUserProfileResponse;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppExecutors = new AppExecutors();
    }

    /**
     * Resets the cached session fields and wipes both files, so the getters fall back to defaults.
     * An empty token and user name make requiresLogin true, and the missing theme key makes
     * requiresUserProfileUpdate true.
     */
    @SuppressLint("ApplySharedPref")
    public void clearData() {
        mThemeColorSet = null;
        mDayId = null;
        mDay = null;
        mWeek = null;
        mOnboarded = null;
        mCorporateId = null;
        mStartDay = null;
        mMeasurementSystem = null;
        mAvatar = null;
        mUserName = null;
        mAccessToken = null;
        mSlug = null;
        mExpiry = null;
        // Set to 0 rather than -1, so requiresUserProfileUpdate does not reload it and measures
        // elapsed time from the epoch.
        mLastUserProfileTime = 0;
        mRecipeFilter = null;
        mAdditionQuestions = null;
        // Set to false rather than null, so isShowLeaderboard returns false after this without
        // reading preferences.
        mIsShowLeaderboard = false;
        mUserType = null;
        SharedPreferences prefs = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE);
        // commit is synchronous, so the cleared session file is on disk before the subscription
        // data is cleared and before this method returns.
        prefs.edit().clear().commit();
        clearSubscriptionData();
    }

    public String getAccessToken() {
        if (mAccessToken == null) {
            // An absent token reads as "" and is cached. Later calls skip the read until
            // setAccessToken or clearData changes the field.
            mAccessToken = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_ACCESS_TOKEN, "");
        }
        return mAccessToken;
    }

    public TypeUser getUserType() {
        if (mUserType == null) {
            // A missing type falls back to "Standard", the same value updateUserType stores for
            // null.
            String userType = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_user_type, "Standard");
            mUserType = DataConverter.str2UserType(userType);
        }
        return mUserType;
    }

    public void updateUserType(String userType) {
        // A null argument becomes "Standard". Storing and converting the same string keeps the
        // cache and the preference in step.
        userType = StringUtils.defaultString(userType, "Standard");
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_SP_user_type, userType).commit();
        mUserType = DataConverter.str2UserType(userType);
    }


    public void updateUserBirthday(String date) {
        // Converts a backend UTC timestamp in "yyyy-MM-dd HH:mm:ss" form into local "dd MMMM yyyy"
        // text before storing, so getUserBirthday returns the display form.
        String newDate = TimeUtils.BackendUTC2LocalDate(date, "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy");
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_SP_birthday, newDate).commit();
    }

    public String getUserBirthday() {
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_birthday, "");
    }

    public void updateUserGender(String gender) {
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_SP_gender, gender).commit();
    }

    public String getUserGender() {
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_gender, "");
    }

    public void updateUserMeasurSystem(String measurSystem) {
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_SP_measure_system, measurSystem).commit();
    }

    public String getUserMeasurSystem() {
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_measure_system, "");
    }

    /**
     * The Float is unboxed for putFloat, so height must not be null.
     */
    public void updateUserHeight(Float height) {
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putFloat(TAG_SP_user_height, height).commit();
    }

    public Float getUserHeight() {
        Float height = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getFloat(TAG_SP_user_height, 0f);
        // 0 doubles as the "not set" marker, so a stored height of exactly 0 also reads back as
        // null.
        if (height.equals(0f)) {
            return null;
        }
        return height;
    }

    public void updateUserWeight(Integer weight) {
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putInt(TAG_SP_user_weight, weight).commit();
    }

    public Integer getUserWeight() {
        Integer weight = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getInt(TAG_SP_user_weight, 0);

        // As with height, 0 means "not set", so a stored weight of 0 returns null.
        if (weight == 0) {
            return null;
        } else {
            return weight;
        }
    }

    public Profile getmUserProfile() {
        return mUserProfile;
    }

    public void setmUserProfile(Profile mUserProfile) {
        this.mUserProfile = mUserProfile;
    }

    public Boolean getmShowPopup() {
        return mShowPopup;
    }

    public void setmShowPopup(Boolean mShowPopup) {
        this.mShowPopup = mShowPopup;
    }

    public Boolean getmHasShowPopup() {
        return mHasShowPopup;
    }

    public Boolean isMyDnaApp() {
        return true;
    }

    public void setmHasShowPopup(Boolean mHasShowPopup) {
        this.mHasShowPopup = mHasShowPopup;
    }

    public CustomConfiguration getmCustomConfiguration() {
        return mCustomConfiguration;
    }

    public void setmCustomConfiguration(CustomConfiguration mCustomConfiguration) {
        this.mCustomConfiguration = mCustomConfiguration;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public GetFilterResponse getRecipeFilter() {
        Gson gSon = new Gson();
        // The filter is parsed once and cached. An empty or absent preference yields null, which
        // is not cached, so later calls read the preference again.
        if (mRecipeFilter == null) {
            String recipeFilter = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_RECIPE_FILTER, "");
            if (!recipeFilter.equals("")) {
                mRecipeFilter = gSon.fromJson(recipeFilter, GetFilterResponse.class);
            } else {
                mRecipeFilter = null;
            }
        }
        return mRecipeFilter;
    }

    public void setRecipeFilter(GetFilterResponse recipeFilter) {
        this.mRecipeFilter = recipeFilter;
        Gson gSon = new Gson();
        // Gson writes a null filter as the text "null", which getRecipeFilter parses back to null.
        String jsonFilter = gSon.toJson(mRecipeFilter);
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_RECIPE_FILTER, jsonFilter).commit();
    }

    public void setPurchaseRecord(String period, String tokenService) {
        // The period string itself is the key, so each period keeps its own token in the session
        // file.
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(period, tokenService).commit();
    }

    public String getPurchaseRecord(String period) {
        // A period that was never recorded returns Constants.TAG_DEF_PURCHASE_TOKEN.
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(period, Constants.TAG_DEF_PURCHASE_TOKEN);
    }

    public AdditionQuestionResponse getAdditionQuestion() {
        Gson gSon = new Gson();
        if (mAdditionQuestions == null) {
            String questions = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_addition_question, "");
            // TextUtils.isEmpty also treats null as empty; otherwise this caches the same way
            // getRecipeFilter does.
            if (!TextUtils.isEmpty(questions)) {
                mAdditionQuestions = gSon.fromJson(questions, AdditionQuestionResponse.class);
            } else {
                mAdditionQuestions = null;
            }
        }

        return mAdditionQuestions;
    }

    public void setAdditionQuestions(AdditionQuestionResponse additionQuestions) {
        this.mAdditionQuestions = additionQuestions;

        Gson gSon = new Gson();
        // A null value is stored as the text "null" and reads back as null.
        String userProfile = gSon.toJson(mAdditionQuestions);
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_SP_addition_question, userProfile).commit();
    }

    public String getSlug() {
        if (mSlug == null) {
            mSlug = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_USER_SLUG, "");
        }
        return mSlug;
    }

    public Boolean getIsShowMyzone() {
        // Defaults to true when nothing has been stored.
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getBoolean(TAG_SP_SHOW_MY_ZONE, true);
    }

    public void setIsShowMyzone(boolean isShow) {
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putBoolean(TAG_SP_SHOW_MY_ZONE, isShow).commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setAccessToken(String token) {
        mAccessToken = token;
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_SP_ACCESS_TOKEN, mAccessToken).commit();
    }

    /**
     * Builds both tile titles and stores them with their descriptions in one commit; the four tile
     * getters read them back. The meal title comes from the program text, while the fitness title
     * starts from a fixed phrase.
     */
    public void updateTileText(DnaResponseProgramText programText) {
        String mealPlanText = programText.getNutrition_goal();
        String mealPlanTitle = programText.getMyo_meal_plan_text();
        // Example: meal plan text "your meal plan" with goal "lose weight" gives "your meal plan
        // to lose weight". An empty or null goal leaves the title unchanged.
        if (!StringUtils.isEmpty(mealPlanText)) {
            mealPlanTitle = mealPlanTitle + " to " + mealPlanText;
        }
        String mealPlanDesc = programText.getMyo_meal_plan_desc();

        String fitPlanText = programText.getFitness_goal();
        // Example: fitness goal "build strength" gives "your dna fitness plan to build strength".
        String fitPlanTitle = "your dna fitness plan";
        if (!StringUtils.isEmpty(fitPlanText)) {
            fitPlanTitle = fitPlanTitle + " to " + fitPlanText;
        }
        String fitPlanDesc = programText.getFitness_desc();

        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit()
                .putString(TAG_SP_myo_meal_plan_text, mealPlanTitle)
                .putString(TAG_SP_myo_meal_plan_desc, mealPlanDesc)
                .putString(TAG_SP_fitness_text, fitPlanTitle)
                .putString(TAG_SP_fitness_desc, fitPlanDesc)
                .commit();
    }

    public void updateGuruPathWays(List<String> pathways) {
        // Inserts "All" into the caller's list, so that list must be modifiable and the caller
        // sees the change. The HashSet then drops duplicates, including any second "All".
        pathways.add(0, "All");
        Set<String> pathSets = new HashSet<>(pathways);

        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit()
                .putStringSet(TAG_SP_guru_pathways, pathSets)
                .commit();
    }

    public List<String> getGuruPathWays() {
        Set<String> defValue = new HashSet<>();
        defValue.add("All");
        // With nothing stored the result is just "All". The result is copied out of the set from
        // getStringSet, so callers may change it. Its order follows the HashSet, not the order
        // given to updateGuruPathWays.
        Set<String> pathsSet = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getStringSet(TAG_SP_guru_pathways, defValue);

        return new ArrayList<>(pathsSet);
    }

    // stored tile texts and descriptions
    public String getMyoMealPlanText() {
        // The tile getters return "" until updateTileText has run.
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_myo_meal_plan_text, "");
    }

    public String getMyoMealPlanDes() {
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_myo_meal_plan_desc, "");
    }

    public String getFitnessProgramText() {
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_fitness_text, "");
    }

    public String getFitnessProgramDes() {
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_fitness_desc, "");
    }

    @SuppressLint("ApplySharedPref")
    public void setSlug(String slug) {
        mSlug = slug;
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_SP_USER_SLUG, mSlug).commit();
    }

    public Integer getCorporateId() {
        if (mCorporateId == null) {
            // -1 is the "no corporate" marker both here and in setCorporateId, so a real id of -1
            // also reads back as null.
            mCorporateId = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getInt(TAG_SP_USER_CORPORATE, -1);
            if (mCorporateId == -1) {
                mCorporateId = null;
            }
        }
        return mCorporateId;
    }

    @SuppressLint("ApplySharedPref")
    public void setCorporateId(Integer mCorporateId) {
        this.mCorporateId = mCorporateId;
        SharedPreferences.Editor editor = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit();
        // A null id is stored as -1 so getCorporateId can map it back to null.
        editor.putInt(TAG_SP_USER_CORPORATE, mCorporateId == null ? -1 : mCorporateId).commit();
    }

    public String getUserName() {
        if (mUserName == null) {
            mUserName = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_USER_NAME, "");
        }
        return mUserName;
    }

    public Boolean isShowLeaderboard() {
        if (mIsShowLeaderboard == null) {
            // An absent flag reads as false. Once cached, only setIsShowLeaderboard or clearData
            // changes it.
            mIsShowLeaderboard = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getBoolean(TAG_SP_is_user_leaderboard, false);
        }
        return mIsShowLeaderboard;
    }

    public void setIsShowLeaderboard(Boolean isShowLeaderboard) {
        this.mIsShowLeaderboard = isShowLeaderboard;
        // The Boolean is unboxed for putBoolean, so null must not be passed.
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putBoolean(TAG_SP_is_user_leaderboard, mIsShowLeaderboard).commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setUserName(String username) {
        mUserName = username;
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_SP_USER_NAME, mUserName).commit();
    }

    public Long getTokenExpiry() {
        if (mExpiry == null) {
            // 0 when no expiry has been stored.
            mExpiry = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getLong(TAG_SP_TOKEN_EXPIRY, 0L);
        }
        return mExpiry;
    }

    @SuppressLint("ApplySharedPref")
    public void setTokenExpiry(long expiry) {
        mExpiry = expiry;
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putLong(TAG_SP_TOKEN_EXPIRY, mExpiry).commit();
    }

    public boolean requiresLogin() {
        // Both values must be non-empty: a stored token with an empty user name still requires
        // login.
        return TextUtils.isEmpty(getAccessToken()) || TextUtils.isEmpty(getUserName());
    }

    public ThemeColorSet getThemeColorSet(@NonNull Context context) {
        // Built once from ColorUtils values for the given context and cached until clearData;
        // later calls ignore their context. Several roles share one source colour; for example,
        // the selected colour feeds the unpressed row background, top panel arrow, booked class
        // text and subject colour.
        if (mThemeColorSet == null) {
            mThemeColorSet = new ThemeColorSet();

            mThemeColorSet.setColorTopPanel(ColorUtils.getTabBackgroundColor(context));

            mThemeColorSet.setColorRowTextPressed(ColorUtils.getNavigationTextColor(context));
            mThemeColorSet.setColorRowTextUnPressed(ColorUtils.getNavigationTextColor(context));
            mThemeColorSet.setColorRowBackgroundUnPressed(ColorUtils.getSelectedColor(context)); // User Selected Color
            mThemeColorSet.setColorRowBackgroundPressed(ColorUtils.getTabHomeOptionBackgroundColor(context));
            mThemeColorSet.setColorRowContainer(ColorUtils.getMainContainerBackgroundColor(context));
            mThemeColorSet.setColorTopPanelText(ColorUtils.getTextColor(context));

            mThemeColorSet.setColorListRowBackgroundPressed(ColorUtils.getItemBackgroundColor(context));
            mThemeColorSet.setColorListRowBackgroundUnPressed(ColorUtils.getItemBackgroundColor(context));
            mThemeColorSet.setColorListRowTextPressed(ColorUtils.getTextColor(context));
            mThemeColorSet.setColorListRowTextUnPressed(ColorUtils.getTextColor(context));

            mThemeColorSet.setColorRightArrowPressed(ColorUtils.getRightArrowColor(context));
            mThemeColorSet.setColorRightArrowUnPressed(ColorUtils.getRightArrowColor(context));
            mThemeColorSet.setColorRadioButtonChecked(ColorUtils.getRadioButtonCheckedColor(context));
            mThemeColorSet.setColorRadioButtonUnChecked(ColorUtils.getRadioButtonUnCheckedColor(context));

            mThemeColorSet.setColorTopPanelArrow(ColorUtils.getSelectedColor(context));

            mThemeColorSet.setColorTextClassFull(ColorUtils.getClassFullTextColor(context));
            mThemeColorSet.setColorTextClassBooked(ColorUtils.getSelectedColor(context));

            mThemeColorSet.setColorTextPrimary(ColorUtils.getTextColor(context));
            mThemeColorSet.setColorAppSubjest(ColorUtils.getSelectedColor(context));
            mThemeColorSet.setColorGeneralTextPressed(ColorUtils.getGeneralButtonPressTextColor(context));
            mThemeColorSet.setColorGeneralTextUnPressed(ColorUtils.getGeneralButtonUpPressTextColor(context));
        }
        return mThemeColorSet;
    }

    public String getSelectedColor() {
        Log.d("mydna", "UIProfileTheme getSelectedColor: " + getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString("phone_app_colour", "#AAAAAA"));
        // Returns the colour stored by setUiProfileTheme, or the defaultNavigationBackgroundColor
        // string resource when none is stored.
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString("phone_app_colour", getString(R.string.defaultNavigationBackgroundColor));
    }

    public String getColorTheme() {
        // Falls back to the default_theme resource. requiresUserProfileUpdate treats the presence
        // of this key as proof that a profile theme has been applied.
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_THEME, getString(R.string.default_theme));
    }

    public String getLogo() {
        return getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_LOGO, "");
    }

    @SuppressLint("ApplySharedPref")
    public synchronized void setUiProfileTheme(UIProfileTheme profileTheme) {
        Log.d("mydna", "UIProfileTheme setUiProfileTheme: " + profileTheme);
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit()
                .putString("phone_app_colour", profileTheme.getSelectedColor())
                .putString(TAG_SP_LOGO, profileTheme.getLogoPath())
                .putString(TAG_SP_THEME, profileTheme.getColorTheme())
                .commit();
    }

    public boolean isOnboarded() {
        if (mOnboarded == null) {
            // An absent flag reads as 0. The result is true only when the stored value matches
            // ApiConstants.VAL_IS_ONBOARDED.
            mOnboarded = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getInt(TAG_SP_ONBOARDED, 0);
        }
        return mOnboarded == ApiConstants.VAL_IS_ONBOARDED;
    }

    @SuppressLint("ApplySharedPref")
    public void setOnboarded(Integer onboarded) {
        mOnboarded = onboarded;
        SharedPreferences.Editor editor = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit();
        // null is written as 0 while the cache holds null, so the next isOnboarded call reloads 0
        // from preferences.
        editor.putInt(TAG_SP_ONBOARDED, mOnboarded != null ? mOnboarded : 0).commit();
    }

    public String getAvatar() {
        // Reloads whenever the cache is empty, not only when it is null, so an unset avatar reads
        // preferences on every call.
        if (TextUtils.isEmpty(mAvatar)) {
            mAvatar = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_AVATAR, "");
        }
        return mAvatar;
    }

    @SuppressLint("ApplySharedPref")
    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putString(TAG_SP_AVATAR, this.mAvatar).commit();
    }

    @SuppressLint("ApplySharedPref")
    public void updateUserProfileRequest() {
        // Stamps the current time in memory and on disk; requiresUserProfileUpdate measures its
        // window from this value.
        mLastUserProfileTime = System.currentTimeMillis();
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().putLong(TAG_SP_LAST_USER_PROFILE, mLastUserProfileTime).commit();
    }

    public boolean requiresUserProfileUpdate() {
        // Without a stored theme no profile has been applied, so an update is needed regardless of
        // timing.
        if (!getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).contains(TAG_SP_THEME)) {
            return true;
        }
        // Example: a last request at 1,000,000 ms and a current time of 1,900,001 ms give 900,001
        // ms, which is above 900,000 (15 × 60 × 1000), so an update is due. A missing timestamp
        // reads as 0, which makes the check true.
        if (mLastUserProfileTime < 0) {
            mLastUserProfileTime = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getLong(TAG_SP_LAST_USER_PROFILE, 0);
        }
        // refresh the profile after 15 minutes
        return System.currentTimeMillis() - mLastUserProfileTime > 900000L;
    }

    // store current week and day of user
    @SuppressLint("ApplySharedPref")
    public void setUserWeekDay(int week, int day, int dayID) {
        // Caches and stores week, day and day id in one commit. Until this runs, getUserWeek,
        // getUserDay and getUserDayId each return -1.
        mWeek = week;
        mDay = day;
        mDayId = dayID;
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit()
                .putInt(TAG_SP_WEEK, mWeek)
                .putInt(TAG_SP_DAY, mDay)
                .putInt(TAG_SP_DAY_ID, mDayId)
                .commit();
    }

    /**
     * Stores the profile fields that getUserInformation reads back. putString with null removes a
     * key, so a null argument reads back as "".
     */
    @SuppressLint("ApplySharedPref")
    public void setUseDetails(String fName, String fSName, String gender, String bDay,
                              String pNum, String emailA, String club, String program) {
        getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit()
                .putString(TAG_SP_FIRST_NAME, fName)
                .putString(TAG_SP_LAST_NAME, fSName)
                .putString(TAG_SP_GENDER, gender)
                .putString(TAG_SP_BIRTHDAY, bDay)
                .putString(TAG_SP_PHONE_NUMBER, pNum)
                .putString(TAG_SP_EMAIL, emailA)
                .putString(TAG_SP_CLUB_NAME, club)
                .putString(TAG_SP_PROGRAM, program)
                .commit();
    }

    public UserInformation getUserInformation() {
        UserInformation userInformation = new UserInformation();
        userInformation.setFirstName(getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_FIRST_NAME, ""));
        userInformation.setLastName(getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_LAST_NAME, ""));
        userInformation.setGender(getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_GENDER, ""));
        String birthday = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_BIRTHDAY, "");
        // The birthday is stored as given and is parsed only here by Utils.getDateFromString, so
        // it must be in whatever form that helper accepts.
        userInformation.setBirthday(Utils.getDateFromString(birthday));
        userInformation.setPhoneNum(getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_PHONE_NUMBER, ""));
        userInformation.setEmailAddress(getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_EMAIL, ""));
        userInformation.setClubName(getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_CLUB_NAME, ""));
        userInformation.setSubscriptionName(getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_PROGRAM, ""));
        return userInformation;
    }

    public int getUserWeek() {
        if (mWeek == null) {
            // Returns -1 when nothing is stored; the int return type unboxes the cached Integer.
            mWeek = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getInt(TAG_SP_WEEK, -1);
        }
        return mWeek;
    }

    public int getUserDay() {
        if (mDay == null) {
            mDay = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getInt(TAG_SP_DAY, -1);
        }
        return mDay;
    }

    public Integer getUserDayId() {
        if (mDayId == null) {
            mDayId = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getInt(TAG_SP_DAY_ID, -1);
        }
        return mDayId;
    }

    public String getMeasurementSystem() {
        // As in getAvatar, an empty value is read again on every call.
        if (TextUtils.isEmpty(mMeasurementSystem)) {
            mMeasurementSystem = getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).getString(TAG_SP_MEASUREMENT_SYSTEM, "");
        }
        return mMeasurementSystem;
    }

    @SuppressLint("ApplySharedPref")
    public String getSubscriptionStartDate() {
        // Reads the subscription file, not the session file. Once a non-empty date is cached, only
        // clearData resets it; setSubscriptionData does not update it.
        if (TextUtils.isEmpty(mStartDay)) {
            mStartDay = getSharedPreferences(SP_SUBSCRIPTION_NAME, MODE_PRIVATE).getString(TAG_SP_SUBSCRIPTION_STARTDATE, "");
        }
        return mStartDay;
    }

    @SuppressLint("ApplySharedPref")
    public void setMeasurementSystem(String kcal) {
        mMeasurementSystem = kcal;
        // An empty or null value removes the key, so getMeasurementSystem returns "".
        if (TextUtils.isEmpty(mMeasurementSystem)) {
            getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit().remove(TAG_SP_MEASUREMENT_SYSTEM).commit();
        } else {
            getSharedPreferences(SP_SESSION_NAME, MODE_PRIVATE).edit()
                    .putString(TAG_SP_MEASUREMENT_SYSTEM, mMeasurementSystem)
                    .commit();
        }
    }

    //--------------------------------SUBSCRIPTION_DATA----------------------------------------------------------------------
    @SuppressLint("ApplySharedPref")
    private void clearSubscriptionData() {
        // Drops the cached subscription and empties only the subscription file. It runs from
        // clearData and when setSubscriptionData receives null.
        mUserScriptionData = null;
        SharedPreferences prefs = getSharedPreferences(SP_SUBSCRIPTION_NAME, MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setSubscriptionData(UserSubscription data) {
        // A null subscription clears everything. Otherwise each of the eight fields is either
        // stored or, when empty, removed, so no value from an earlier subscription survives.
        if (data == null) {
            clearSubscriptionData();
        } else {
            SharedPreferences.Editor editor = getSharedPreferences(SP_SUBSCRIPTION_NAME, MODE_PRIVATE).edit();
            mUserScriptionData = data;

            // startDate
            if (TextUtils.isEmpty(data.getStartDate())) {
                editor.remove(TAG_SP_SUBSCRIPTION_STARTDATE);
            } else {
                editor.putString(TAG_SP_SUBSCRIPTION_STARTDATE, data.getStartDate());
            }

            // endDate
            if (TextUtils.isEmpty(data.getEndDate())) {
                editor.remove(TAG_SP_SUBSCRIPTION_ENDDATE);
            } else {
                editor.putString(TAG_SP_SUBSCRIPTION_ENDDATE, data.getEndDate());
            }

            // title
            if (TextUtils.isEmpty(data.getTitle())) {
                editor.remove(TAG_SP_SUBSCRIPTION_TITLE);
            } else {
                editor.putString(TAG_SP_SUBSCRIPTION_TITLE, data.getTitle());
            }

            // RECURRING
            editor.putInt(TAG_SP_SUBSCRIPTION_RECURRING, data.getRecurring())
                    .putBoolean(TAG_SP_SUBSCRIPTION_FREE, data.isFree())
                    .putBoolean(TAG_SP_SUBSCRIPTION_FREE_ACCESS, data.isFree_access());

            // ID
            if (data.getId() == -1) {
                editor.remove(TAG_SP_SUBSCRIPTION_ID);
            } else {
                editor.putInt(TAG_SP_SUBSCRIPTION_ID, data.getId());
            }

            // STATUS
            if (TextUtils.isEmpty(data.getStatus())) {
                editor.remove(TAG_SP_SUBSCRIPTION_STATUS);
            } else {
                editor.putString(TAG_SP_SUBSCRIPTION_STATUS, data.getStatus());
            }

            editor.commit();
        }
    }

    private UserSubscription getUserSubcriptionData() {
        if (mUserScriptionData == null) {
            SharedPreferences sp = getSharedPreferences(SP_SUBSCRIPTION_NAME, MODE_PRIVATE);
            // Rebuilds only when ID, STATUS and FREE are all present; otherwise it returns null,
            // which callers treat as having no subscription.
            if (sp.contains(TAG_SP_SUBSCRIPTION_ID) && sp.contains(TAG_SP_SUBSCRIPTION_STATUS) && sp.contains(TAG_SP_SUBSCRIPTION_FREE)) {
                mUserScriptionData = new UserSubscription(
                        sp.getInt(TAG_SP_SUBSCRIPTION_ID, -1),
                        sp.getString(TAG_SP_SUBSCRIPTION_TITLE, ""),
                        sp.getString(TAG_SP_SUBSCRIPTION_STATUS, ""),
                        sp.getInt(TAG_SP_SUBSCRIPTION_RECURRING, 0),
                        sp.getBoolean(TAG_SP_SUBSCRIPTION_FREE, false),
                        sp.getBoolean(TAG_SP_SUBSCRIPTION_FREE_ACCESS, false),
                        sp.getString(TAG_SP_SUBSCRIPTION_STARTDATE, ""),
                        sp.getString(TAG_SP_SUBSCRIPTION_ENDDATE, "")
                );
            }
        }
        return mUserScriptionData;
    }

    public void setFreeSubscription(Boolean isFree) {
        UserSubscription data = getUserSubcriptionData();
        // A subscription must be stored or cached, because data is used without a null check.
        data.setFree(isFree);
        // Writing back through setSubscriptionData stores every field again, not only the free
        // flag.
        setSubscriptionData(data);
    }

    public boolean isSubscribed() {
        return getUserSubcriptionData() != null;
    }

    public String getSubscriptionEndDate() {
        UserSubscription data = getUserSubcriptionData();
        return data == null ? "" : data.getEndDate();
    }

    public String getSubscriptionTitle() {
        UserSubscription data = getUserSubcriptionData();
        return data == null ? "" : data.getTitle();
    }

    public int getSubscriptionRecurring() {
        UserSubscription data = getUserSubcriptionData();
        return data == null ? 0 : data.getRecurring();
    }

    @SuppressLint("ApplySharedPref")
    public void setSubscriptionRecurring(int recurring) {
        UserSubscription data = getUserSubcriptionData();
        if (data != null) {
            data.setRecurring(recurring);
        }
        // The recurring value is written even when no subscription exists. On its own it does not
        // make isSubscribed true, because ID, STATUS and FREE are still missing.
        getSharedPreferences(SP_SUBSCRIPTION_NAME, MODE_PRIVATE).edit().putInt(TAG_SP_SUBSCRIPTION_RECURRING, recurring).commit();
    }

    public boolean isSubscriptionChanged(int subscriptionID) {
        UserSubscription data = getUserSubcriptionData();
        // True when no subscription is known, so a first subscription id always counts as a
        // change.
        return data == null || data.getId() != subscriptionID;
    }

    public boolean isSubscriptionFree() {
        UserSubscription data = getUserSubcriptionData();
        // No subscription counts as free. Otherwise either the free flag or the free-access flag
        // is enough.
        return data == null || data.isFree() || data.isFree_access();
    }

    public boolean isSubscriptionInvalid() {
        UserSubscription data = getUserSubcriptionData();
        // Only the exact, case-sensitive status texts "Active" and "Grace Period" count as valid.
        // A missing subscription counts as invalid.
        return data == null || (!"Active".equals(data.getStatus()) && !"Grace Period".equals(data.getStatus()));
    }

    public DataRepository getRepository() {
        // Passes the disk executor, the whole executor set and this application, so it relies on
        // onCreate having created mAppExecutors.
        return DataRepository.getInstance(
                mAppExecutors.diskIO(),
                mAppExecutors,
                this);
    }
}
