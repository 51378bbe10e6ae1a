/*
 * Converts between epoch-millisecond times and date strings using SimpleDateFormat instances, two
 * created lazily here and one shared from ApiConstants. Every method is static synchronized, so
 * they all share the class lock and run one at a time. Formatting and parsing give an empty string
 * or null instead of failing on blank, non-positive or unparseable input.
 */
package au.com.caltavik.nomergy.apilib;

import au.com.caltavik.nomergy.apilib.models.ApiConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class ConversionUtils {
    /**
     * Null until its getter first runs, then built once and reused on every later call.
     */
    private static DateFormat mDF_subscriptionFormat;
    private static DateFormat mDF_forumFormat;

    private static final String FORMAT_FORUM = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_SUBSCRIPTION = "dd-MM-yyyy HH:mm:ss";

    /**
     * getter to receive a date formatter for subscription activities
     * @return gets date formatter for subscription api calls
     */
    public static synchronized DateFormat getSubscriptionDateformat() {
        if (mDF_subscriptionFormat == null) {
            mDF_subscriptionFormat = new SimpleDateFormat(FORMAT_SUBSCRIPTION);
            mDF_subscriptionFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        return mDF_subscriptionFormat;
    }

    public static synchronized DateFormat getForumDateFormat() {
        if (mDF_forumFormat == null) {
            mDF_forumFormat = new SimpleDateFormat(FORMAT_FORUM);
            mDF_forumFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        return mDF_forumFormat;
    }

    /**
     * Compares the given time, formatted as a server date, with a server date string.
     * @return 1 for a blank server date, otherwise the string comparison result
     */
    public static synchronized int isDateElapsed(String strServerDate, long mTimeInMiliSeconds) {
        if (StringUtils.isBlank(strServerDate)) {
            return 1;
        }

        Calendar mCalendar = Calendar.getInstance(ApiConstants.UTC_TIMEZONE);
        mCalendar.setTimeInMillis(mTimeInMiliSeconds);

        // Both sides are yyyy-MM-dd strings, so compareTo orders them by day: positive when the
        // given time's day is later than strServerDate, zero on the same day and negative when
        // earlier.
        return ApiConstants.DATEFORMAT_SERVER.format(mCalendar.getTime()).compareTo(strServerDate);
    }

    public static synchronized String getDateInString(DateFormat convertFormat, long mTimeInMiliSeconds) {
        String mDateInString = "";

        // A zero or negative time gives an empty string, so the epoch itself cannot be formatted;
        // the result is in convertFormat's own time zone.
        if (mTimeInMiliSeconds > 0) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(mTimeInMiliSeconds);

            mDateInString = convertFormat.format(mCalendar.getTime());
        }

        return mDateInString;
    }

    public static synchronized Long getDateInMiliseconds(DateFormat convertFormat, String strDate) {
        Long mTimeInMiliSeconds = null;

        if (StringUtils.isNotBlank(strDate)) {
            try {
                Date mDate = convertFormat.parse(strDate);

                mTimeInMiliSeconds = mDate.getTime();
            } catch (Exception ex) {
                // Any parse failure, such as text that does not match the pattern, gives null, the
                // same result as blank input.
                mTimeInMiliSeconds = null;
            }
        }

        return mTimeInMiliSeconds;
    }

    public static synchronized String getUTCDateStringForServer(long mTimeInMiliSeconds) {
        String mDateInString = "";

        if (mTimeInMiliSeconds > 0) {
            Calendar mCalendar = Calendar.getInstance(ApiConstants.UTC_TIMEZONE);
            mCalendar.setTimeInMillis(mTimeInMiliSeconds);

            mDateInString = ApiConstants.DATEFORMAT_SERVER.format(mCalendar.getTime());
        }

        return mDateInString;
    }
}
