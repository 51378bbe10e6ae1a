package au.com.caltavik.nomergy.ui;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Reads a backend date, given in UTC, and writes it in the device time zone. For example
     * "1990-05-20 10:00:00" with "yyyy-MM-dd HH:mm:ss" and "dd MMMM yyyy" gives "20 May 1990".
     *
     * @return the reformatted date, or "" when the date is empty or does not match inFormat
     */
    public static String BackendUTC2LocalDate(String date, String inFormat, String outFormat) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat utcFormat = new SimpleDateFormat(inFormat);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date utcDate = utcFormat.parse(date);
            SimpleDateFormat localFormat = new SimpleDateFormat(outFormat);
            localFormat.setTimeZone(TimeZone.getDefault());
            return localFormat.format(utcDate);
        } catch (ParseException e) {
            return "";
        }
    }
}
