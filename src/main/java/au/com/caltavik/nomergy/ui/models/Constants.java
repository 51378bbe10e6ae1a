package au.com.caltavik.nomergy.ui.models;

import android.content.res.Resources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * App-wide keys, values and formats of the ui library.
 */
public class Constants {
    /**
     * Stored as the purchase record of a product once its purchase reached the server, so
     * "no pending purchase" and "never purchased" read the same.
     */
    public static final String TAG_DEF_PURCHASE_TOKEN = "default_purchase_token";
    /**
     * Argument key of the workout type for the free-version workout screens.
     */
    public static final String TAG_WORKOUT_TYPE = "workout_type";
    /**
     * Type of an addition question answered with free text. The other type is
     * ApiConstants.VAL_TYPE_OPTION.
     */
    public static final String TAG_QUESTION_TYPE_TEXT = "Text";

    /**
     * Order dates, e.g. "20 May 2019". The formats are shared, so callers use them from one thread
     * (ConversionUtils.getDateInString is synchronized).
     */
    public static final DateFormat DATEFORMAT_ORDER = new SimpleDateFormat("dd MMM yyyy");
    /**
     * Dates of birth, e.g. "20 May 1990".
     */
    public static final DateFormat DATEFORMAT_DOB = new SimpleDateFormat("dd MMMM yyyy");

    /**
     * Screen width in pixels, read once when this class loads.
     */
    public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
}
