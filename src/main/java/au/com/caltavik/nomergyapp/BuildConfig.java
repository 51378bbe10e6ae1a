package au.com.caltavik.nomergyapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "au.com.mydna.androidmydna";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mydna";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.0.19";
}
