/*
 * Holds the API library's shared constants: URL path fragments, key strings, fixed values to
 * compare against, HTTP header strings, a GMT time zone with a shared yyyy-MM-dd formatter,
 * timeouts and input limits. Nothing here has behaviour; other classes, such as ConversionUtils,
 * read the fields directly. The String and primitive fields are compile-time constants, so Java
 * copies their values into each class that uses them, and code compiled against an old value keeps
 * it until it is recompiled. Several fields share one value under different names, so editing one
 * field does not change the others.
 */
package au.com.caltavik.nomergy.apilib.models;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ApiConstants {
    /**
     * This is a boxed Boolean, so unlike the String and primitive fields it is not a compile-time
     * constant. Its value is read at run time, and branches on it are not removed by the compiler.
     */
    public static final Boolean bEnableIAP = false;

    /**
     * The first, second and fourth fragments end with a slash, so an id or slug can be appended
     * straight on: PATH_RECIEPE_SHARE + "abc" gives "/recipe-share/abc". PATH_FORGOT_PASSWORD has
     * no trailing slash.
     */
    public static final String PATH_RESOURCE = "/api/resources/";
    public static final String PATH_RECIEPE_SHARE = "/recipe-share/";
    public static final String PATH_FORGOT_PASSWORD = "/password";
    public static final String PATH_GURU = "/guru-article/";

    public static final String TAG_TOKEN = "api_access_token";

    /**
     * VAL_TRUE is 0 and VAL_FALSE is 1, the opposite of the 1-for-yes numbers in VAL_IS_ONBOARDED
     * and VAL_IS_TICKED below, so compare against these constants rather than a literal.
     */
    public static final byte VAL_TRUE = 0;
    public static final byte VAL_FALSE = 1;

    /**
     * Only the string value matters at run time, and String.equals is case-sensitive, so a key
     * must match the text exactly, including underscores and case.
     */
    public static final String TAG_CONTENT = "content";
    public static final String TAG_ATTACHMENT = "attachment";
    public static final String TAG_API_KEY = "api_key";
    public static final String TAG_MESSAGE = "message";
    public static final String TAG_STATUS = "status";
    public static final String TAG_NAME = "name";
    public static final String TAG_LAST_NAME = "last_name";
    public static final String TAG_FIRST_NAME = "first_name";
    public static final String TAG_USERNAME = "username";
    public static final String TAG_PASSWORD = "password";
    public static final String TAG_DEVICE_ID = "device_id";
    /**
     * The street keys hold plain "street_1" and "street_2" with no billing prefix, even though the
     * constant names carry one.
     */
    public static final String TAG_BILLING_ADDRESS = "billing_address";
    public static final String TAG_BILLING_STREET1 = "street_1";
    public static final String TAG_BILLING_STREET2 = "street_2";
    public static final String TAG_FITNESS_GOAL = "fitness_goal";
    public static final String TAG_ENERGY_GOAL = "energy_goal";
    public static final String TAG_DIET_REQUIRE = "diet_require";
    public static final String TAG_ALLERGIES = "has_allergies";
    public static final String TAG_MEDICAL = "has_medical";
    public static final String TAG_IMAGE = "image";
    public static final String TAG_IMAGES = "images";
    public static final String TAG_LABEL = "label";
    public static final String TAG_CITY = "city";
    public static final String TAG_COUNTRY = "country";
    public static final String TAG_ID = "id";
    public static final String TAG_THEME = "theme";
    public static final String TAG_ONBOARDED = "onboarded";
    public static final String TAG_BIRTHDAY = "birthday";
    public static final String TAG_GENDER = "gender";
    public static final String TAG_HEIGHT = "height";
    public static final String TAG_WEIGHT = "weight";
    public static final String TAG_CAREER_GOAL = "career_goal";
    public static final String TAG_LAST_REPLIED = "last_reply_time";
    public static final String TAG_MAILTO = "mailto";
    public static final String TAG_TITLE = "title";
    public static final String TAG_ORDER_STATUS = "status_title";
    public static final String TAG_AMOUNT = "amount";
    public static final String TAG_ORDER_TIMESTAMP = "timestamp";
    public static final String TAG_KEYWORD = "keyword";
    public static final String TAG_TYPE = "type";

    /**
     * The TAG_DETAILS_ names differ from others only by prefix. TAG_DETAILS_SUBSCRIPTIONS holds
     * "subscriptions", which is a different key from TAG_SUBSCRIPTION further down.
     */
    public static final String TAG_DETAILS_SUBSCRIPTIONS = "subscriptions";
    public static final String TAG_DETAILS_QUANTITY = "quantity";
    public static final String TAG_DETAILS_CURRENCY = "currency";
    public static final String TAG_DETAILS_SUBTOTAL = "subtotal";
    public static final String TAG_DETAILS_ITEM_TOTAL = "total_price";
    public static final String TAG_DETAILS_TOTAL = "total";

    public static final String TAG_THREADS_COUNT = "threads_count";
    /**
     * TAG_POSTS_COUNT holds "replies_count" while TAG_REPLIES_COUNT holds "num_of_replies", so the
     * two reply counts are separate keys despite their names.
     */
    public static final String TAG_POSTS_COUNT = "replies_count";
    public static final String TAG_REPLIES_COUNT = "num_of_replies";

    /**
     * TAG_GYM and TAG_HOME hold the same strings as VAL_WORKOUT_GYM and VAL_WORKOUT_HOME, so
     * either pair matches the same text.
     */
    public static final String TAG_GYM = "gym";
    public static final String TAG_HOME = "home";
    public static final String TAG_HABIT = "habit";

    public static final String TAG_REQUEST_DATE = "request_date";
    public static final String TAG_EMAIL = "email";
    public static final String TAG_PHONE = "phone";
    public static final String TAG_IMG_PATH = "img_path";
    public static final String TAG_DESCRIPTION = "description";
    public static final String TAG_NOTES = "notes";
    public static final String TAG_BOOKING_ID = "booking_id";
    /**
     * The constant name does not match its value, so find uses by the field name and matching data
     * by the value string.
     */
    public static final String TAG_INDICATOR_ID = "instructor_id";
    public static final String TAG_EXERCISE = "exercise";
    public static final String TAG_INSTRUCTION = "instruction";
    public static final String TAG_SCHEDULE_DATE = "schedule_date";
    public static final String TAG_SCHEDULE_ID = "schedule_id";
    public static final String TAG_TIME = "time";

    public static final String TAG_WORKOUTS = "workouts";
    public static final String TAG_REPETITIONS = "repetitions";
    public static final String TAG_EQUIPMENT = "equipment";
    public static final String TAG_WORKOUT = "workout";
    public static final String TAG_SETS = "sets";
    public static final String TAG_PATH = "path";
    public static final String TAG_SUPERSET = "superset";
    public static final String TAG_CALORIES = "calories";
    public static final String TAG_REST = "rest";
    public static final String TAG_WORKOUT_EXERCISES = "workout_exercises";
    public static final String TAG_NUTRITION = "nutrition";
    public static final String TAG_MEALS = "meals";
    public static final String TAG_NUT_SHOPPING_LIST = "shopping_list";
    public static final String TAG_CORPORATE_PARTNER = "partner";
    public static final String TAG_CORPORATE_PARTNER_ID = "corporate_partner_id";
    public static final String TAG_MEAL = "meal";
    public static final String TAG_RESOURCE = "resource";
    /**
     * This is the same "myo" text as VAL_MYO, defined once as a key and once as a value to
     * compare.
     */
    public static final String TAG_NUT_MYO = "myo";
    public static final String TAG_NUT_SHOPPING_LIST_STATUS = "tick";
    public static final String TAG_RECIPES = "recipes";
    public static final String TAG_EX_AMT = "exercise_amount";
    public static final String TAG_EX_DURATION = "exercise_duration";
    public static final String TAG_EX_INTENSE = "exercise_intense";
    public static final String TAG_EX_TRAINING = "exercise_training";
    public static final String TAG_RECIPE_IDS = "recipe_ids";
    public static final String TAG_SHOP_LIST_IDS = "shop_recipe_ids";
    public static final String TAG_LISTING_IMAGE_PATH = "listing_image_path";
    public static final String TAG_LISTING_RETINA_PATH = "listing_retina_image_path";
    public static final String TAG_BEFORE = "before";
    public static final String TAG_AFTER = "after";
    public static final String TAG_YIELD = "yield";
    public static final String TAG_TOTAL_CALORIES = "total_calories";
    public static final String TAG_PROTEIN = "protein";
    public static final String TAG_CARBS = "carbs";
    public static final String TAG_FAT = "fat";
    public static final String TAG_SUGAR = "sugar";
    public static final String TAG_KILOJOULES = "kilojoules";
    /**
     * TAG_IMAGE_PATH and TAG_image_path further down both hold "image_path".
     */
    public static final String TAG_IMAGE_PATH = "image_path";
    public static final String TAG_BEFORE_IMAGE = "before_image_path";
    public static final String TAG_BEFORE_RETINA = "before_retina_image_path";
    public static final String TAG_AFTER_IMAGE = "after_image_path";
    public static final String TAG_AFTER_RETINA = "after_retina_image_path";
    public static final String TAG_OPTIONS = "options";
    public static final String TAG_COUNTRY_LIST = "country_list";
    public static final String TAG_COUNTRY_NAME = "country_name";
    public static final String TAG_REGION = "region";
    public static final String TAG_MEAL_INDEX = "meal_index";
    public static final String TAG_SHOW_POPUP = "show_popup";
    public static final String TAG_DASHBOARD_DLG = "dashboard_dialog";
    public static final String TAG_MEALPLAN_DLG = "meal_plan_dialog";
    /**
     * TAG_SUCCESS, TAG_success and VAL_SUCCESS all hold "success", so any of them compares equal
     * to the same text.
     */
    public static final String TAG_SUCCESS = "success";
    public static final String TAG_TIME_PUBLISHED = "time_published";
    public static final String TAG_POSTCODE = "postcode";
    public static final String TAG_CONSENT = "consent";
    public static final String TAG_THREAD = "thread";
    public static final String TAG_THREADS = "threads";
    public static final String TAG_REPLIES = "replies";
    public static final String TAG_PROFILE = "profile";
    public static final String TAG_VALUE = "value";
    /**
     * TAG_LOGO and TAG_SELECTED_COLOUR hold keys that start with phone_app_, a prefix their names
     * leave out.
     */
    public static final String TAG_LOGO = "phone_app_logo_path";
    public static final String TAG_INGREDIENTS = "ingredients";
    public static final String TAG_SELECTED_COLOUR = "phone_app_colour";
    public static final String TAG_USER_PROFILE = "user_profile";
    public static final String TAG_ORDER_DETAILS = "order_details";
    public static final String TAG_ORDER_HISTORY = "orders_history";
    public static final String TAG_ICON_NEEDED = "icon_needed";
    /**
     * TAG_GURU_PATHWAY and TAG_PATHWAY both hold "pathway", and TAG_GURU_FAVOURITES_ARTICLES and
     * TAG_FAVOURITES both hold "favourites".
     */
    public static final String TAG_GURU_PATHWAY = "pathway";
    public static final String TAG_GURU_COMPLETED_ARTICLES = "completed_articles";
    public static final String TAG_GURU_INCOMPLETE_ARTICLES = "incomplete_articles";
    public static final String TAG_GURU_FAVOURITES_ARTICLES = "favourites";
    public static final String TAG_FAVOURITES = "favourites";
    public static final String TAG_FAVOURITE = "favourite";
    public static final String TAG_FAVOURITE_WORKOUTS = "favourite_workouts";
    public static final String TAG_PATHWAY = "pathway";
    public static final String TAG_GURU_TASK_ACTIONS = "task_actions";
    public static final String TAG_ARTICLE = "article";
    public static final String TAG_CARB = "carb";
    public static final String TAG_CARB_ID = "carb_id";
    /**
     * TAG_DATE_ID, TAG_DAY, TAG_WEEK, TAG_CURRENT_WEEK and TAG_CURRENT_DAY have lower-case twins
     * further down (TAG_date_id, TAG_day, TAG_week, TAG_current_week, TAG_current_day) with
     * identical values.
     */
    public static final String TAG_DATE = "date";
    public static final String TAG_DATE_ID = "date_id";
    public static final String TAG_WORKOUT_DATE_ID = "workout_date_id";
    public static final String TAG_DAY = "day";
    public static final String TAG_WEEK = "week";
    public static final String TAG_WEEK_ID = "week_id";
    public static final String TAG_CURRENT_WEEK = "current_week";
    public static final String TAG_FAT_ID = "fat_id";
    public static final String TAG_PROTEIN_ID = "protein_id";
    public static final String TAG_PUBLISHED_AT = "published_at";
    public static final String TAG_UPDATED = "updated_at";
    /**
     * Unlike the snake_case keys around it, this value is camelCase, as are TAG_dietInfo,
     * TAG_mincal and TAG_maxCal further down.
     */
    public static final String TAG_TIME_ON_POST = "latestActive";
    public static final String TAG_TASKS = "tasks";
    public static final String TAG_VIDEO = "video";
    /**
     * TAG_VIDEO_LINK and TAG_VIDEO_PATH hold the same "video_link" key, so there is no separate
     * video path key.
     */
    public static final String TAG_VIDEO_LINK = "video_link";
    public static final String TAG_VIDEO_PATH = "video_link";
    public static final String TAG_THUMBNAIL = "thumbnail";
    public static final String TAG_URL = "url";
    public static final String TAG_HINT = "hint";
    public static final String TAG_FOOTNOTE = "footnote";
    public static final String TAG_IMAGE_ARRAY = "image_arr";
    public static final String TAG_FILEPATHS = "file_paths";
    public static final String TAG_FILTERS = "filters";
    public static final String TAG_SLUG = "slug";
    public static final String TAG_SLUG_ENCRYPT = "slug_encrypt";
    public static final String TAG_IS_COMPLETE = "is_completed";
    public static final String TAG_IS_FAVOURITE = "is_favourite";
    public static final String TAG_IS_ONBOARDED = "is_onboarded";
    public static final String TAG_FIELD_TYPE = "field_type";
    public static final String TAG_FIELD_MAX = "field_option_max";
    public static final String TAG_FIELD_VALUE = "field_value";
    public static final String TAG_FIELD_TITLE = "field_title";
    public static final String TAG_CURRENT_DAY = "current_day";
    public static final String TAG_DIETARY_INFO = "dietary_info";
    public static final String TAG_ACTIVITY_LEVEL_ID = "activity_level_id";
    /**
     * TAG_UNITS_SYSTEM and TAG_measurement_systme both hold "measurement_system".
     */
    public static final String TAG_UNITS_SYSTEM = "measurement_system";
    public static final String TAG_OVERVIEW = "overview";
    public static final String TAG_METHODS = "methods";
    public static final String TAG_META = "meta";
    public static final String TAG_DIARY = "diary";
    public static final String TAG_PERFECT_FOR = "perfect_for";
    public static final String TAG_AUDIO_PATH = "audio_path";
    public static final String TAG_MY_FEEDS = "my_feeds";
    public static final String TAG_MEPS = "meps";
    public static final String TAG_TOTAL_MEPS = "total_meps";
    /**
     * The three tracker type values are single lower-case words and match only that exact case.
     */
    public static final String TAG_TRACKER_TYPE_points = "points";
    public static final String TAG_TRACKER_TYPE_energy = "energy";
    public static final String TAG_TRACKER_TYPE_myzone = "myzone";
    public static final String TAG_ENERGY_LEVEL = "energy_level";
    public static final String TAG_SHOW_ENERGY = "show_energy";
    public static final String TAG_SHOW_MYZONE = "show_myzone";
    /**
     * The value mixes case, so it matches only text with that exact capitalisation.
     */
    public static final String TAG_SHOW_GOAL = "energy_GOAL";
    public static final String TAG_START_DATE = "start_date";
    public static final String TAG_END_DATE = "end_date";
    /**
     * Like TAG_MYO_MEAL_ID a few lines down, this name says nothing about its value, so trace it
     * by the value string.
     */
    public static final String TAG_ENTITIES = "weekly_progress_options";
    public static final String TAG_JOURNEY_ID = "journey_id";
    public static final String TAG_WEIGHT_GOAL = "weight_goal";
    public static final String TAG_JOURNEY_NOTI = "journey_complete_notification";
    public static final String TAG_MYO_MEAL_ID = "back_to_basic_id";
    public static final String TAG_CHANNELS = "channels";
    /**
     * Matching relies on the value exactly as spelled here, not on the constant name.
     */
    public static final String TAG_SUBSCRIPTION = "subscirption";
    public static final String TAG_CHANNEL_SLUG = "channel_slug";
    public static final String TAG_SUBSCRIPTION_ISFREE = "is_free";
    public static final String TAG_SUBSCRIPTION_ISRECURRING = "is_recurring";
    public static final String TAG_PAY_COUNTRY = "pay_country";
    public static final String TAG_BEGINNING = "my_beginning";
    public static final String TAG_HIPS = "hips";
    public static final String TAG_WAIST = "waist";
    public static final String TAG_CHEST = "chest";
    public static final String TAG_THIGH = "thigh";
    public static final String TAG_ARM = "arm";
    public static final String TAG_BODY = "body";
    /**
     * TAG_BODY_BEFORE and TAG_body_before are equal, as are TAG_BODY_AFTER and TAG_body_after.
     */
    public static final String TAG_BODY_BEFORE = "body_before";
    public static final String TAG_BODY_AFTER = "body_after";
    public static final String TAG_body_before = "body_before";
    public static final String TAG_body_after = "body_after";
    /**
     * TAG_PHOTOS and TAG_PHOTOES are different keys, and each matches only its own spelling.
     */
    public static final String TAG_PHOTOS = "photos";
    public static final String TAG_PHOTOES = "photoes";
    public static final String TAG_GOAL_WEIGHT = "goal_weight";
    public static final String TAG_GOAL_WEIGHT_UOM = "goal_weight_uom";
    public static final String TAG_AVATAR = "avatar";
    public static final String TAG_AVATAR_IMAGE = "avatar_image_path";
    public static final String TAG_AVATAR_RETINA = "avatar_retina_image_path";
    public static final String TAG_DIETARY = "dietary";
    public static final String TAG_DIETARY_RESOURCE_ID = "resource_id";
    public static final String TAG_CLUB = "club";
    public static final String TAG_BELT_ID = "belt_id";
    public static final String TAG_PROGRAM = "program";
    public static final String TAG_MINDSET = "mindset";
    public static final String TAG_USER = "user";
    public static final String TAG_RESULT = "result";
    public static final String TAG_FCM = "fcm";
    public static final String TAG_FCM_TOKEN = "fcm_token";
    public static final String TAG_BIRTH_DATE = "birth_date";
    public static final String TAG_rate_health = "rate_health";
    public static final String TAG_rate_stress = "rate_stress";
    /**
     * The value differs from TAG_BIRTH_DATE's "birth_date" and from this field's name, and matches
     * only its own spelling.
     */
    public static final String TAG_birth_data = "brith_data";
    public static final String TAG_energy_expenditure_goal = "energy_expenditure_goal";
    public static final String TAG_show_leaderboard = "show_leaderboard";
    public static final String TAG_leaderboards = "leaderboards";
    public static final String TAG_user_board = "user_board";
    public static final String TAG_rank = "rank";
    public static final String TAG_score = "score";
    public static final String TAG_time_frame = "time_frame";
    /**
     * TAG_name, TAG_workouts, TAG_type, TAG_title, TAG_options and TAG_success equal TAG_NAME,
     * TAG_WORKOUTS, TAG_TYPE, TAG_TITLE, TAG_OPTIONS and TAG_SUCCESS.
     */
    public static final String TAG_name = "name";
    public static final String TAG_workouts = "workouts";
    public static final String TAG_user_id = "user_id";
    public static final String TAG_type = "type";
    public static final String TAG_is_free_access = "is_free_access";
    public static final String TAG_corp_partner_access = "corp_partner_access";
    public static final String TAG_FINANCIAL_GOAL = "financial_goal";
    public static final String TAG_RELATIONSHIP_GOAL = "relationship_goal";
    public static final String TAG_dietInfo = "dietInfo";
    public static final String TAG_search_meal = "search_meal";
    public static final String TAG_VEG = "veg";
    public static final String TAG_VEG_ID = "veg_id";
    public static final String TAG_DAY_ID = "day_id";
    public static final String TAG_week = "week";
    public static final String TAG_day = "day";
    public static final String TAG_date_id = "date_id";
    public static final String TAG_current_day = "current_day";
    public static final String TAG_mincal = "minCal";
    public static final String TAG_maxCal = "maxCal";
    public static final String TAG_meals_prepared = "meals_prepared";
    public static final String TAG_instructions = "instructions";
    public static final String TAG_is_favourite = "is_favourite";
    public static final String TAG_measurement_systme = "measurement_system";
    public static final String TAG_product_id = "product_id";
    public static final String TAG_purchase_token = "purchase_token";
    public static final String TAG_package_name = "package_name";
    public static final String TAG_order_id = "order_id";
    public static final String TAG_subscription_id = "subscription_id";
    public static final String TAG_success = "success";
    public static final String TAG_title = "title";
    public static final String TAG_question = "question";
    /**
     * This is a value rather than a key, and it is capitalised, so it compares unequal to
     * "option".
     */
    public static final String VAL_TYPE_OPTION = "Option";
    public static final String TAG_options = "options";
    /**
     * Partner keys take the form partner_ followed by a name. TAG_partner_ltyb's value is
     * "partner_lytb" and TAG_partner_sanp's is "partner_snap", so rely on the values rather than
     * the names.
     */
    public static final String TAG_partner_jmfitness = "partner_jmfitness";
    public static final String TAG_partner_nomergy = "partner_nomergy";
    public static final String TAG_snap_workout_type = "snap_workout_type";
    /**
     * Snap workout type values are display-style text with capitals and spaces, such as "Weight
     * Loss" and "Heart Rate", and need an exact match.
     */
    public static final String TAG_snap_type_weight = "Weight Loss";
    public static final String TAG_snap_type_9round = "9round";
    public static final String TAG_snap_type_hiit = "HIIT";
    public static final String TAG_snap_type_strength = "Strength";
    public static final String TAG_snap_type_heart = "Heart Rate";
    public static final String TAG_partner_ltyb = "partner_lytb";
    public static final String TAG_partner_candence = "partner_candence";
    public static final String TAG_image_path = "image_path";
    public static final String TAG_is_locked = "is_locked";
    public static final String TAG_onboarding_question = "onboarding_question";
    public static final String TAG_onboarding_option_id = "onboarding_option_id";
    public static final String TAG_show_addition_questions = "show_additional_questions";
    public static final String TAG_questions = "questions";
    public static final String TAG_fitness_goal_id = "fitness_goal_id";
    public static final String TAG_nutrition_goal_id = "nutrition_goal_id";
    public static final String TAG_maximum_day = "maximum_day";
    public static final String TAG_maximum_week = "maximum_week";
    public static final String TAG_show_total_weekly_points = "show_total_weekly_points";
    public static final String TAG_total_weekly_points = "total_weekly_points";
    public static final String TAG_partner_9round = "partner_9round";
    public static final String TAG_partner_sanp = "partner_snap";
    public static final String TAG_current_week = "current_week";
    public static final String TAG_min_exercise = "min_exercise";
    public static final String TAG_min_sleep = "min_sleep";

    /**
     * These integer flags use 1 for onboarded and recurring and 0 for the opposite, the reverse of
     * the numbers in VAL_TRUE and VAL_FALSE.
     */
    public static final int VAL_IS_ONBOARDED = 1;
    public static final int VAL_IS_OFFBOARDED = 0;
    public static final int VAL_IS_RECURRING = 1;
    public static final int VAL_IS_NOT_RECURRING = 0;
    /**
     * This is message text rather than a key, with a capital and a space, and comparisons against
     * it are case-sensitive.
     */
    public static final String TAG_invalid_token = "Invalid token";
    /**
     * TAG_start_date and TAG_end_date repeat TAG_START_DATE and TAG_END_DATE.
     */
    public static final String TAG_start_date = "start_date";
    public static final String TAG_end_date = "end_date";
    public static final String TAG_is_published = "is_published";

    /**
     * 1 means ticked and 0 unticked, matching the onboarded and recurring flags above.
     */
    public static final int VAL_IS_TICKED = 1;
    public static final int VAL_IS_UNTICKED = 0;
    /**
     * VAL_COMPLETE and VAL_ACTION_COMPLETE below both hold "complete".
     */
    public static final String VAL_COMPLETE = "complete";
    public static final String VAL_INCOMPLETE = "incomplete";
    public static final String VAL_RECIPE = "recipe";
    public static final String VAL_SUCCESS = "success";
    public static final String VAL_MYO = "myo";

    /**
     * VAL_ACTION_FAVOUTIE holds "favourite", the same text as TAG_FAVOURITE.
     */
    public static final String VAL_ACTION_FAVOUTIE = "favourite";
    public static final String VAL_ACTION_COMPLETE = "complete";

    /**
     * Status texts are compared whole: "Grace Period" includes its space and capitals, so "grace
     * period" would not match.
     */
    public static final String VAL_SUBSCRIPTION_STATUS_ACTIVE = "Active";
    public static final String VAL_SUBSCRIPTION_STATUS_GRACE = "Grace Period";

    public static final String VAL_WORKOUT_HOME = "home";
    public static final String VAL_WORKOUT_GYM = "gym";

    /**
     * Only a dark theme value is defined here; any other theme string has no constant.
     */
    public static final String VAL_THEME_DARK = "dark";

    /**
     * The first three headers hold name and value together in "Name: value" form.
     * HEADER_AUTHORIZATION holds only the name, so its value has to be supplied separately.
     */
    public static final String HEADER_CONTENT_TYPE = "Content-Type: application/json";
    public static final String HEADER_ACCEPT = "Accept: application/json";
    public static final String HEADER_CATCH = "Cache-Control: no-cache";
    public static final String HEADER_AUTHORIZATION = "Authorization";

    public static final String HEADER_MULTIPART_FORM = "multipart/form-data";
    public static final String HEADER_MULTIPART_IMAGE = "image/*";
    public static final String HEADER_MULTIPART_TEXT = "text/plain";

    /**
     * This is a full absolute address, unlike the PATH_ fragments above, so it needs no base
     * address.
     */
    public static final String GOOGLE_PRIVACY_URL = "https://play.google.com/intl/en-us_us/about/play-terms.html";

    /**
     * TimeZone resolves "GMT" to a zero offset with no daylight saving, the same offset as UTC. An
     * unknown id would also fall back to GMT without any error.
     */
    private static final String UTC_TIMEZONE_STRING = "GMT";
    /**
     * The pattern is zero-padded and fixed-width, so for four-digit years a character-by-character
     * comparison of two formatted strings gives the same order as the dates.
     * ConversionUtils.isDateElapsed relies on this through compareTo.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    public static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone(UTC_TIMEZONE_STRING);
    /**
     * A single formatter instance is shared by every user of this class. No time zone is set on it
     * here, so it keeps the JVM default zone that was current when it was constructed.
     */
    public static final SimpleDateFormat DATEFORMAT_SERVER = new SimpleDateFormat(SERVER_DATE_FORMAT);

    /**
     * Both timeouts are 30 and carry no unit of their own; the unit is whatever the receiving call
     * expects.
     */
    public static final int VAL_READ_TIMEOUT = 30;
    public static final int VAL_CONN_TIMEOUT = 30;

    /**
     * 1102 is 500 times about 2.2046 pounds per kilogram (1102.3) rounded down, so both limits
     * describe the same maximum.
     */
    public static final int VAL_MAX_WEIGHT = 500;
    public static final int VAL_MAX_WEIGHT_LB = 1102;
    public static final int VAL_MAX_HEIGHT = 300;
    /**
     * This limit is a float, so it can be compared with fractional values without a cast.
     */
    public static final float VAL_MAX_HEIGHT_FT = 9f;
    /**
     * These digit-count limits match the maxima: 300 has 3 digits, 1102 has 4 and 500 has 3, so a
     * field capped at these lengths can still hold each maximum.
     */
    public static final int VAL_MAX_HEIGHT_LENGTH = 3;
    public static final int VAL_MAX_WEIGHT_LENGTH = 4;
    public static final int VAL_MAX_WEIGHT_METRICS_LENGTH = 3;
}
