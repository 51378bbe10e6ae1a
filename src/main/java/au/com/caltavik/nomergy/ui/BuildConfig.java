package au.com.caltavik.nomergy.ui;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "au.com.caltavik.nomergy.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "samplebrand";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.0.19";
  public static final String API_SERVER = "https://action-plans.samplebrand.example";
  public static final boolean CHECK_SNAP_ONLY = true;
  public static final String TAG = "samplebrand";
  public static final String URL_FITNESS_GENETIC_RESULT = "https://results.samplebrand.example/#/fitness";
  public static final String URL_NUTRITION_GENETIC_RESULT = "https://results.samplebrand.example/#/nutrition";
}
