package au.com.caltavik.nomergy.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.ConversionUtils;
import au.com.caltavik.nomergy.apilib.models.UIProfileTheme;
import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.apilib.models.trainer.SingleWorkout;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.PromptDialogFragment;
import au.com.caltavik.nomergy.ui.views.ReadStoragePermissionDialogFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomSeekBarBlock;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.BooleanUtils;

public class Utils {

    private static Drawable navigationBackgroundDrawable;
    private static Drawable searchDrawable;
    private static Drawable coloredLogo;


    private static DividerItemDecoration itemDecorator;

    public static void logError(int errorCode, String msg,
                                Throwable error) {
        if (error == null) {
            Log.d("vitaltrack",
                    String.format("callback code = %d: %s", errorCode, msg));
        } else {
            Log.d("vitaltrack",
                    String.format("callback code = %d: %s", errorCode, msg), error);
        }
    }

    public static SingleWorkout convertWorkout(MyDnaDiaryWorkout workout) {
        SingleWorkout singleWorkout = new SingleWorkout();
        singleWorkout.setDescription(workout.getDescription());
        singleWorkout.setFavourite(BooleanUtils.toBoolean(workout.getIsFavourite()));
        singleWorkout.setImage(workout.getImagePath());
        singleWorkout.setType(workout.getType());
        singleWorkout.setTitle(workout.getTitle());
        singleWorkout.setIs_completed(BooleanUtils.toBoolean(workout.getIsCompleted()));
        singleWorkout.setWorkoutDateId(workout.getDateId());
        // The workout id must be non-null, or toString throws here.
        singleWorkout.setId(workout.getId().toString());
        return singleWorkout;
    }

    public static void showWarningDialog(final Context context, String title, String msg, final String strNegative, final DialogInterface.OnClickListener listenerNegative, final String strPositive, final DialogInterface.OnClickListener listenerPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WarningDialogStyle);
        // A button is added only when both its label and its listener are non-null. A label
        // without a listener gives no button at all.
        if (strNegative != null && listenerNegative != null) {
            builder = builder.setNegativeButton(strNegative, listenerNegative);
        }
        if (strPositive != null && listenerPositive != null) {
            builder = builder.setPositiveButton(strPositive, listenerPositive);
        }
        final AlertDialog dialog = builder.create();
        if (title != null) {
            dialog.setTitle(title);
        }
        if (msg != null) {
            dialog.setMessage(msg);
        }
        // Button colours are set on show because getButton returns null until the dialog has been
        // shown. Each check repeats the condition used when adding that button, so getButton is
        // only called for a button that exists.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (strPositive != null && listenerPositive != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(ContextCompat.getColor(context, android.R.color.black));
                }
                if (strNegative != null && listenerNegative != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            .setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows error popup dialog
     *
     * @param context   the context
     * @param errorCode the server error code
     * @param errorBody the server error body
     */
    public static void showNetserverErrorDialog(final Context context, final Integer errorCode, final String errorBody) {
        // A null errorCode is printed as "null" by %d rather than throwing. The result is then
        // inserted into format_err_server_error.
        String message = String.format("Server error: %d, %s", errorCode, errorBody);
        showWarningDialog(context, context.getString(R.string.txt_error), context.getString(R.string.format_err_server_error, message), context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, null, null);
    }

    /**
     * Hides on-screen keyboard
     *
     * @param activity to hide keyboard
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager =
                (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a fresh unattached View avoids a null dereference; its window
        // token is null.
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns rotated drawable
     *
     * @param d     - drawable to rotate
     * @param angle - rotate angle
     * @return rotated drawable
     */
    public static Drawable getRotateDrawable(final Drawable d, final float angle) {
        final Drawable[] arD = {d};
        return new LayerDrawable(arD) {
            @Override
            public void draw(Canvas canvas) {
                canvas.save();
                // Rotates about the centre of d's own bounds, so d must have its bounds set before
                // drawing. Integer division drops the half pixel: a 25x25 bound pivots at 12,12.
                // save and restore keep the rotation from leaking into whatever the canvas draws
                // next.
                canvas.rotate(angle, d.getBounds().width() / 2, d.getBounds().height() / 2);
                super.draw(canvas);
                canvas.restore();
            }
        };
    }

    /**
     * Resets cached drawables
     */
    public static void resetDrawableCaches() {
        // Every lazily built drawable and decorator is dropped here, so each one is rebuilt from
        // the current colours on its next request.
        searchDrawable = null;
        navigationBackgroundDrawable = null;
        coloredLogo = null;
        itemDecorator = null;
    }

    /**
     * Clears application cached information
     *
     * @param application - application data to clear
     */
    public static void clearData(@NonNull CustomApplication application) {
        // The cached drawables are built from ColorUtils colours, so drawables and colours are
        // reset together. Resetting only one would let old colours come back.
        resetDrawableCaches();
        ColorUtils.resetColors();
        application.clearData();
    }

    /**
     * Converts string to integer if possible
     *
     * @param text text to convert
     * @return converted text, null if conversion failed
     */
    public static Integer stringtoInteger(String text) {
        if (text == null) {
            return null;
        }
        try {
            // valueOf does not trim, so " 5" gives null. Out-of-range input such as "2147483648"
            // also gives null.
            return Integer.valueOf(text);
        } catch (NumberFormatException ex) {
            return null;
        }
    }


    /**
     * Converts string to float number
     *
     * @param text- string to convert
     * @return return float number on success
     */
    public static Float stringtofloat(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Float.valueOf accepts forms such as "1e3" (1000.0) and "NaN"; only
            // NumberFormatException maps to null.
            return Float.valueOf(text);
        } catch (NumberFormatException ex) {
            return null;
        }

    }


    /**
     * Converts text to "N/A" if text is null
     *
     * @param context - passed context
     * @param text    String to trim
     * @return "N/A" if text is null, otherwise original text
     */
    public static String trimText(Context context, String text) {
        // Only null is replaced; an empty string is returned as it is.
        if (text == null) {
            text = context.getString(R.string.title_n_a);
        }
        return text;

    }

    /**
     * Converts full name if it's null
     *
     * @param fullname - full name to be trimmed
     * @param username - username as second choice
     * @return trimmed full name
     */
    public static String trimFullName(String fullname, String username) {
        String value = fullname;
        if (fullname == null) {
            if ("" + username != null) {
                value = username;
            } else {
                value = "";  //should not reach here
            }
        }
        return value;
    }

    /**
     * Converts Integer number value to string
     *
     * @param text to trim
     * @return String(empty if text is null)
     */
    public static String trimTextEmpty(Integer text) {
        String value = "";
        if (text != null) {
            value = String.valueOf(text);

        }
        return value;

    }


    /**
     * Converts Float number value to string
     *
     * @param text to trim
     * @return String(empty if text is null)
     */
    public static String trimTextEmpty(Float text) {
        String value = "";
        if (text != null) {
            value = String.valueOf(text);
        }
        return value;

    }

    /**
     * Converts Integer number value to empty, if null
     *
     * @param text to trim
     * @return String(empty if text is null)
     */
    public static String trimIntegerEmpty(Integer text) {
        String value = "";
        if (text != null) {
            value = String.valueOf(text);

        }
        return value;

    }

    /**
     * Returns colored logo
     *
     * @param context the context
     * @return the colored logo
     */
    public static Drawable getDefaultLogo(@NonNull Context context) {
        if (coloredLogo == null) {
            // The first drawable loaded is shared by every caller until resetDrawableCaches, so
            // changing it affects every place it is shown.
            coloredLogo = context.getDrawable(R.drawable.logo);
        }
        return coloredLogo;
    }

    /**
     * Returns colorized resource drawable
     *
     * @param context        the context
     * @param drawableId     resource drawable id
     * @param selectedcolour colour to colorize
     * @return the drawable from drawable id
     */
    public static Drawable getDrawable(@NonNull Context context, int drawableId, int selectedcolour) {
        return getDrawable(ContextCompat.getDrawable(context, drawableId), selectedcolour);
    }

    /**
     * Returns colored drawable
     *
     * @param drawable       drawable to be colored
     * @param selectedcolour colour
     * @return the drawable
     */
    public static Drawable getDrawable(Drawable drawable, int selectedcolour) {
        Drawable menuDrawable = null;
        if (drawable != null) {
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // drawables loaded from the same resource. A null drawable gives a null result.
            menuDrawable = DrawableCompat.wrap(drawable).mutate();
            menuDrawable.setColorFilter(selectedcolour, PorterDuff.Mode.SRC_IN);
        }
        return menuDrawable;
    }

    /**
     * Returns navigation background drawable
     *
     * @param context - the context
     * @return the navigation background drawable
     */
    public static Drawable getNavigationBackgroundDrawable(@NonNull Context context) {
        // The colour is fixed on the first call. After the theme or the selected colour changes,
        // resetDrawableCaches must run or the old colour stays.
        if (navigationBackgroundDrawable == null) {
            if (!((CustomApplication) context.getApplicationContext()).isMyDnaApp()) {
                navigationBackgroundDrawable = new ColorDrawable(ColorUtils.getSelectedColor(context));
            } else {
                navigationBackgroundDrawable = new ColorDrawable(ColorUtils.getThemeColor(context));
            }
        }
        return navigationBackgroundDrawable;
    }

    /**
     * Returns search drawable
     *
     * @param context the context
     * @return the search drawable
     */
    public static Drawable getSearchDrawable(@NonNull Context context) {
        if (searchDrawable == null) {
            // Tinted with the navigation text colour from the first call; later colour changes
            // need resetDrawableCaches.
            searchDrawable = getDrawable(context, R.drawable.ic_menu_search, ColorUtils.getNavigationTextColor(context));
        }
        return searchDrawable;
    }

    /**
     * Returns border drawable on specified color, width and corner radius
     *
     * @param borderColor  the border color
     * @param borderWidth  the border width in points
     * @param cornerRadius the corner radius in points
     * @return the edit text border
     */
    public static GradientDrawable getEditTextBorder(int borderColor, int borderWidth, int cornerRadius) {
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.TRANSPARENT);
        // GradientDrawable takes stroke width and corner radius in pixels, so convert dp values
        // before calling.
        border.setStroke(borderWidth, borderColor);
        border.setCornerRadius(cornerRadius);
        return border;
    }

    private static String[] months;

    /**
     * Returns array containing months
     *
     * @param context the context
     * @return the months array
     */
    private static synchronized String[] getMonthsArray(@NonNull Context context) {
        // Cached for the life of the process and not cleared by resetDrawableCaches. Names loaded
        // under the first locale stay in use until restart. synchronized keeps two threads from
        // loading it at once.
        if (months == null) {
            months = context.getResources().getStringArray(R.array.months);
        }
        return months;
    }

    private static String[] daysOfWeek;

    /**
     * Returns array containing days of the week
     *
     * @param context the context
     * @return the days of week array
     */
    private static synchronized String[] getDaysOfWeekArray(@NonNull Context context) {
        if (daysOfWeek == null) {
            daysOfWeek = context.getResources().getStringArray(R.array.days_of_week);
        }
        return daysOfWeek;
    }

    /**
     * Returns display date string with day of week, day of month, month and year based on specified time
     *
     * @param context     the context
     * @param timeInMilis time in miliseconds
     * @return the display date string, empty if time is not positive
     */
    public static synchronized String getDisplayDateString(@NonNull Context context, long timeInMilis) {
        String displayDate = "";
        // Zero and negative times give an empty string instead of the 1970 date.
        if (timeInMilis > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeInMilis);
            String[] daysOfWeek = getDaysOfWeekArray(context);
            String[] months = getMonthsArray(context);
            // DAY_OF_WEEK runs 1 (Sunday) to 7, so days_of_week must hold seven entries starting
            // with Sunday. MONTH is 0-based, so months must hold twelve entries starting with
            // January.
            String day = daysOfWeek[cal.get(Calendar.DAY_OF_WEEK) - 1];
            String month = months[cal.get(Calendar.MONTH)];
            Integer year = cal.get(Calendar.YEAR);
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            String ordinal = getOrdinal(context, dayOfMonth);

            displayDate = context.getString(R.string.panel_date, day, dayOfMonth, ordinal, month, year);
        }
        return displayDate;
    }


    /**
     * This is a helper method for fetching ordinal string from resources
     *
     * @param context    for fetching string
     * @param dayOfMonth the day of month
     * @return the ordinal string
     */
    private static String getOrdinal(@NonNull Context context, int dayOfMonth) {
        String ordinal;
        // 11, 12 and 13 fall through to ordinal_else, as do all the other days. For example 22
        // gives ordinal_second and 12 gives ordinal_else.
        switch (dayOfMonth) {
            case 1:
            case 21:
            case 31:
                ordinal = context.getString(R.string.ordinal_first);
                break;
            case 2:
            case 22:
                ordinal = context.getString(R.string.ordinal_second);
                break;
            case 3:
            case 23:
                ordinal = context.getString(R.string.ordinal_third);
                break;
            default:
                ordinal = context.getString(R.string.ordinal_else);
        }
        return ordinal;
    }

    /**
     * Returns subscription date string with day of month, month and year
     *
     * @param context      the context
     * @param timeInMilies time in milies
     * @return the subscription display date, empty if time is not positive
     */
    public static synchronized String getSubscriptionDisplayDateString(@NonNull Context context, long timeInMilies) {
        String displayDate = "";
        if (timeInMilies > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeInMilies);
            String[] months = getMonthsArray(context);
            String month = months[cal.get(Calendar.MONTH)];
            int day = cal.get(Calendar.DAY_OF_MONTH);
            String ordinal = getOrdinal(context, day);
            int year = cal.get(Calendar.YEAR);

            displayDate = context.getString(R.string.account_subscription_dateformat, day, ordinal, month, year);
        }
        return displayDate;
    }


    /**
     * Sets string to CustomSeekBarBlock if string is not empty
     *
     * @param parent          view parent of CustomSeekBarBlock
     * @param subSeekBarResID resource id of CustomSeekBarBlock
     * @param value           string to set
     */
    public static void setSeekBarBlockValue(@NonNull View parent, int subSeekBarResID, String value) {
        // An empty or null value leaves the seek bar's current value untouched.
        if (!TextUtils.isEmpty(value)) {
            CustomSeekBarBlock seekBar = (CustomSeekBarBlock) parent.findViewById(subSeekBarResID);
            seekBar.setValue(value);
        }
    }

    /**
     * Maps server value to ui value, returns server value if not matching to any string of array
     *
     * @param resources    for fetching strings
     * @param value        to map
     * @param serverRawRes resource id of server string array
     * @param uiArrayRes   resource id of ui String array
     * @return ui String value
     */
    public static String mapServerUIValue(@NonNull Resources resources, String value, int serverRawRes, int uiArrayRes) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }

        String[] server = resources.getStringArray(serverRawRes);
        String[] ui = resources.getStringArray(uiArrayRes);

        // The two arrays are parallel: server[i] shows as ui[i], so ui must be at least as long as
        // server. The first matching entry wins, and an unmatched value is returned as it is.
        for (int i = 0; i < server.length; i++) {
            if (value.equals(server[i])) {
                return ui[i];
            }
        }

        return value;
    }

    private static String[] unitsSystem;

    /**
     * Gets the metrics flag.
     *
     * @param resources the resources to fetch unit_system raw resources
     * @param unitValue the unit value format
     * @return the metrics flag
     */
    public static boolean isMetrics(@NonNull Resources resources, String unitValue) {
        // The first entry of obus_unit_val is the metric value. The array is cached on first use
        // and never cleared. A null unitValue gives false, meaning imperial.
        if (unitsSystem == null) {
            unitsSystem = resources.getStringArray(R.array.obus_unit_val);
        }
        return unitsSystem[0].equals(unitValue);
    }

    /**
     * Returns a pseudo-random number between min and max, inclusive. Excluding exclude if it is between min and max
     *
     * @param min     Minimum value
     * @param max     Maximum value. Must be greater than min.
     * @param exclude value that is never returned
     * @return Integer between min and max, inclusive.
     * @see java.util.Random#nextInt(int)
     */
    public static int generateRandomValue(int min, int max, int exclude) {
        // With a single choice, min is returned even when it equals exclude.
        if (min == max) {
            return min; // a single value to choose from
        }

        int[] possibles;
        // The array is sized so that every slot is filled. For min=1, max=5, exclude=3 it holds
        // {1,2,4,5} (length 4). For exclude=9 it holds {1,2,3,4,5} (length 5).
        if (exclude < min || exclude > max) {
            possibles = new int[max - min + 1];
        } else {
            possibles = new int[max - min];
        }
        int index = 0;
        for (int i = min; i <= max; i++) {
            if (i != exclude) {
                possibles[index] = i;
                index++;
            }
        }
        Random rnd = new Random();
        return possibles[rnd.nextInt(possibles.length)];
    }

    /**
     * Closes stream without throwing exception
     *
     * @param is the stream to close
     */
    public static void closeStream(InputStream is) {
        try {
            // A null stream throws NullPointerException inside the try, and the catch swallows it
            // just like a close failure.
            is.close();
        } catch (Exception e) {
        }
    }

    /**
     * Closes stream without throwing exception
     *
     * @param os the stream to close
     */
    public static void closeStream(OutputStream os) {
        try {
            os.close();
        } catch (Exception e) {
        }
    }


    private static UIProfileTheme defaultUiProfileTheme;

    public static UIProfileTheme getDefaultTheme(@NonNull Context context) {
        // Built once from resources and then shared, so later changes to the returned object are
        // seen by every caller.
        if (defaultUiProfileTheme == null) {
            Resources resources = context.getResources();
            defaultUiProfileTheme = new UIProfileTheme().setColorTheme(resources.getString(R.string.default_theme)).setSelectedColor(resources.getString(R.string.defaultNavigationBackgroundColor));
        }
        return defaultUiProfileTheme;
    }

    /**
     * Quick method to show under construction toast
     *
     * @param activity to show toast
     */
    public static void showUnderConstruction(Activity activity) {
        Toast.makeText(activity, "Under construction", Toast.LENGTH_SHORT).show();
    }

    /**
     * Quick method to show text toast
     *
     * @param activity to show toast
     * @param text     text toast
     */
    public static void showToastInfo(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Quick method to show text toast
     *
     * @param activity to show toast
     * @param text     text toast
     * @param text2    second line of the toast
     */
    public static void showToastInfo(Activity activity, String text, String text2) {
        // A null second line is shown as an empty line, not as "null".
        Toast.makeText(activity, text + "\n" + (text2 == null ? "" : text2), Toast.LENGTH_SHORT).show();
    }

    /**
     * Forms action plan url from provided url, unless it is already absolute or a cache file path
     *
     * @param context context
     * @param url     original server url
     * @return complete url
     */
    public static String formUrl(@NonNull Context context, String url) {
        // Null or empty is passed through as it is. "http" also matches https URLs.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http")) {
            return url;
        }

        // Paths inside the app cache directory are local files and are not given a host.
        if (url.startsWith(context.getCacheDir().getAbsolutePath())) {
            return url;
        }

        // A relative path is appended directly to the fixed host, so it needs its own leading
        // slash. For example "/plans/1" becomes host + "/plans/1".
        url = "https://explore-action-plans.vitaltrack.example" + url;
        return url;
    }

    /**
     * Toggle progress dialog visibility
     *
     * @param activity   activity showing the progress dialog
     * @param visibility true to show, false to dismiss
     */
    public static void toggleProgressbarVisibility(CustomCoordinatorLayoutActivity activity, boolean visibility) {
        if (activity != null) {
            activity.showDismissProgressDialogFragment(visibility);
        }
    }

    /**
     * Displays info prompt dialog
     *
     * @param activity          to show dialog
     * @param stringResourceIds to show
     * @param cancelable        behaviour
     */
    public static void showPromptDialog(CustomCoordinatorLayoutActivity activity, int stringResourceIds, boolean cancelable) {
        // The activity variants check only for null, not for lifecycle state.
        if (activity != null) {
            PromptDialogFragment dialog = PromptDialogFragment.newInstance(activity.getString(stringResourceIds), cancelable);
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        }
    }


    /**
     * Displays info prompt dialog
     *
     * @param activity   to show dialog
     * @param message    to show
     * @param cancelable behaviour
     */
    public static void showPromptDialog(CustomCoordinatorLayoutActivity activity, String message, boolean cancelable) {
        if (activity != null) {
            PromptDialogFragment dialog = PromptDialogFragment.newInstance(message, cancelable);
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Displays info prompt dialog
     *
     * @param activity          to show dialog
     * @param stringResourceIds to show
     * @param cancelable        behaviour
     * @param listener          event listener
     */
    public static void showPromptDialog(CustomCoordinatorLayoutActivity activity, int stringResourceIds, boolean cancelable, DialogInterface.OnClickListener listener) {
        if (activity != null) {
            PromptDialogFragment dialog = PromptDialogFragment.newInstance(activity.getString(stringResourceIds), cancelable, listener);
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        }
    }


    /**
     * Displays info prompt dialog if the fragment is resumed
     *
     * @param fragment          to show dialog and to perform callback operations
     * @param stringResourceIds to show
     * @param cancelable        if dialog cancelable
     */
    public static void showPromptDialog(Fragment fragment, int stringResourceIds, boolean cancelable) {
        // Dialogs are shown only while the fragment is resumed; otherwise the call does nothing.
        // Showing a DialogFragment after state is saved makes the fragment transaction throw.
        if (fragment != null && fragment.isResumed()) {
            showPromptDialog(fragment, stringResourceIds, cancelable, null);
        }
    }

    /**
     * Displays info prompt dialog if the fragment is resumed
     *
     * @param fragment   to show dialog and to perform callback operations
     * @param msg        to show
     * @param cancelable if dialog cancelable
     */
    public static void showPromptDialog(Fragment fragment, String msg, boolean cancelable) {
        if (fragment != null && fragment.isResumed()) {
            showPromptDialog(fragment, msg, cancelable, null);
        }
    }

    /**
     * Displays info prompt dialog with listener if the fragment is resumed
     *
     * @param fragment   to show dialog and to perform callback operations
     * @param msg        to show
     * @param cancelable if dialog cancelable
     * @param listener   event listener
     */
    public static void showPromptDialog(Fragment fragment, String msg, boolean cancelable, DialogInterface.OnClickListener listener) {
        if (fragment != null && fragment.isResumed()) {
            PromptDialogFragment dialog = PromptDialogFragment.newInstance(msg, cancelable, listener);
            // The child fragment manager ties the dialog's lifetime to this fragment instead of to
            // the activity.
            dialog.show(fragment.getChildFragmentManager(), "dialog");
        }
    }

    /**
     * Displays info prompt dialog with listener if the fragment is resumed
     *
     * @param fragment          to show dialog and to perform callback operations
     * @param stringResourceIds to show
     * @param cancelable        if dialog cancelable
     * @param listener          positive button listener
     */
    public static void showPromptDialog(Fragment fragment, int stringResourceIds, boolean cancelable, DialogInterface.OnClickListener listener) {
        if (fragment != null && fragment.isResumed()) {
            PromptDialogFragment dialog = PromptDialogFragment.newInstance(fragment.getString(stringResourceIds), cancelable, listener);
            dialog.show(fragment.getChildFragmentManager(), "dialog");
        }
    }

    /**
     * Displays info prompt dialog with positive and negative listeners if the fragment is resumed
     *
     * @param fragment          to show dialog and to perform callback operations
     * @param stringResourceIds to show
     * @param cancelable        if dialog cancelable
     * @param listenerPos       positive button listener
     * @param listenerNeg       negative button listener
     */
    public static void showPromptDialog(Fragment fragment, int stringResourceIds, boolean cancelable, DialogInterface.OnClickListener listenerPos, DialogInterface.OnClickListener listenerNeg) {
        if (fragment != null && fragment.isResumed()) {
            PromptDialogFragment dialog = PromptDialogFragment.newInstance(fragment.getString(stringResourceIds), cancelable, listenerPos, listenerNeg);
            dialog.show(fragment.getChildFragmentManager(), "dialog");
        }
    }

    /**
     * Applies maximum character length filter and hint on specified edit text
     *
     * @param parent          the parent
     * @param subEditTextResID the sub edit text res id
     * @param hintViewResID     the hint view res id
     * @param hintTextResID  hint text resource id
     * @param maxAmount       the maximum number of characters
     */
    public static void setMaxTextLengthWithExternalHint(@NonNull View parent, int subEditTextResID, int hintViewResID, int hintTextResID, int maxAmount) {
        CustomEditText editText = (CustomEditText) parent.findViewById(subEditTextResID);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxAmount);
        // setFilters replaces every filter already on the field, not only an earlier length
        // filter.
        editText.setFilters(filterArray);
        setExternalHint(parent, hintViewResID, hintTextResID);
    }

    /**
     * Sets external hint on edit text
     *
     * @param parent            the parent
     * @param hintViewResID     the hint view res id
     * @param hintTextResID   hint text resource id
     */
    public static void setExternalHint(@NonNull View parent, int hintViewResID, int hintTextResID) {
        CustomTextView hintView = (CustomTextView) parent.findViewById(hintViewResID);
        hintView.setText(hintTextResID);
        hintView.setVisibility(View.VISIBLE);
    }

    /**
     * HTTP GET on provided URL and returns content in the form of string
     *
     * @param mUrl the url of the server
     * @return the content of served webpage as string
     */
    public static String getWebpageContent(@NonNull String mUrl) throws Exception {
        String result = null;
        URL url = new URL(mUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // HttpURLConnection throws from getInputStream for HTTP error responses, so those reach
        // the caller as exceptions. Blocking network I/O throws on the Android main thread, so
        // call this off it.
        BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
        result = readFromStream(in);
        Utils.closeStream(in);
        try {
            urlConnection.disconnect();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Fetches content from file in Assets folder
     *
     * @param context  the application context
     * @param filename the name of the asset
     * @return the asset content
     */
    public static String getAssetContent(@NonNull Context context, @NonNull String filename) throws Exception {
        String result = null;
        // AssetManager.open throws for a missing asset instead of returning null, so that failure
        // reaches the caller.
        InputStream is = context.getAssets().open(filename);
        if (is != null) {
            result = readFromStream(is);
        }
        Utils.closeStream(is);
        return result;
    }

    /**
     * Reads stream in string format
     *
     * @param is the stream
     * @return the result string
     */
    private static String readFromStream(@NonNull InputStream is) throws Exception {
        final int bufferSize = 4096;
        final char[] buffer = new char[bufferSize];
        final StringWriter writer = new StringWriter();
        // Input is always decoded as UTF-8, whatever the server or file declares. Closing this
        // reader also closes is, so the caller's later close has nothing left to do.
        final Reader in = new InputStreamReader(is, "UTF8");
        for (; ; ) {
            int rsz = in.read(buffer);
            if (-1 == rsz)
                break;
            writer.write(buffer, 0, rsz);
        }
        try {
            in.close();
        } catch (Exception e) {
        }

        return writer.toString();
    }

    /**
     * Requests read storage permission with rational dialog
     *
     * @param fragment that will respond to permission result
     * @return true if permission was requested, false if the rationale dialog was shown instead
     */
    public static boolean requestReadStoragePermission(@NonNull Fragment fragment) {
        // When a rationale is due, only the explanation dialog is shown and false is returned; the
        // permission itself is not requested here.
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ReadStoragePermissionDialogFragment writeSettingsDialog = new ReadStoragePermissionDialogFragment();
            writeSettingsDialog.show(fragment.getChildFragmentManager(), "dialog");
            return false;
        } else {
            // No explanation needed, we can request the permission.
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 8006);
            return true;
        }
    }

    /**
     * Launches gallery for picking an image
     *
     * @param fragment to handle activity result
     */
    public static void LaunchGalleryForImage(@NonNull Fragment fragment) {
        Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getIntent.setType("image/*");

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(getIntent, fragment.getString(R.string.prompt_pick_image));
        // The chooser lists GET_CONTENT handlers and adds the MediaStore PICK intent, so both
        // document pickers and gallery apps are offered. The result comes back to the fragment's
        // onActivityResult with this request code.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

        fragment.startActivityForResult(chooserIntent, 8005);
    }

    /**
     * Creates temporary picture file in the public pictures directory
     *
     * @return temporary file, null on failure
     */
    public static File createPictureFile() {
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        Log.d("vitaltrack", "create temp file path = " + storageDir.getAbsolutePath());
        File image = null;
        try {
            // createTempFile puts random digits between the prefix and ".jpg", so names stay
            // unique even within the same millisecond. If the directory could not be created, this
            // throws and null is returned.
            image = File.createTempFile(
                    "vitaltrack" + System.currentTimeMillis(),  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            Log.e("vitaltrack", "create temp file failed", e);
        }
        return image;
    }

    /**
     * Checks if the device has a camera
     *
     * @param context the context
     * @return true if a camera is available
     */
    public static boolean isCameraAvailable(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Share text information with outside application
     *
     * @param context      for sharing
     * @param subject      of the share
     * @param shareMessage message to share
     */
    public static void share(@NonNull Context context, String subject, String shareMessage) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The subject is attached only when it is non-empty; the text is always attached, even if
        // null.
        if (!TextUtils.isEmpty(subject)) {
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        }
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_title)));
    }

    /**
     * Launches external application by resolving type of specified url
     *
     * @param context for starting external application
     * @param url     the url in string format
     */
    public static void launchExternalApp(@NonNull Context context, String url) {
        // Only strings starting with "http" (which covers https) are opened. Anything else is just
        // logged and dropped.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            launchExternalApp(context, Uri.parse(url));
        } else {
            Log.w("vitaltrack", "launchExternalApp: " + url);
        }
    }

    /**
     * Launches external application by resolving type of specified uri
     *
     * @param context for starting external application
     * @param uri     the uri to resolve application type
     */
    public static void launchExternalApp(@NonNull Context context, Uri uri) {
        if (uri != null) {
            Intent browse = new Intent(Intent.ACTION_VIEW, uri);
            // startActivity throws ActivityNotFoundException when no app handles the URI. A null
            // uri does nothing.
            context.startActivity(browse);
        }
    }

    /**
     * Gets keys from map and converts to list
     *
     * @param validationHashMap the map to extract keys
     * @return the ArrayList containing keys from map
     */
    public static ArrayList<String> getKeysFromMap(@NonNull Map<String, String> validationHashMap) {
        ArrayList<String> validationTypes = new ArrayList<>();
        validationTypes.addAll(validationHashMap.keySet());
        return validationTypes;
    }

    /**
     * Gets Values from map and converts to list
     *
     * @param validationHashMap the map to extract values
     * @param validationTypes   the keys whose values are extracted
     * @return the ArrayList containing values from map
     */
    public static ArrayList<String> getValuesFromMap(@NonNull Map<String, String> validationHashMap,
                                                     @NonNull List<String> validationTypes) {
        ArrayList<String> constraints = new ArrayList<>();
        // The output follows the order of validationTypes, so pairing it with getKeysFromMap gives
        // two parallel lists. A key missing from the map adds a null entry.
        for (String s : validationTypes) {
            constraints.add(validationHashMap.get(s));
        }
        return constraints;
    }

    /**
     * Displays picker dialog with specified items
     *
     * @param context  for binding dialog
     * @param listener item click listener
     * @param items    the items to show
     * @return the picker dialog
     */
    public static AlertDialog showAlertDialogWithList(@NonNull Context context, DialogInterface.OnClickListener listener, String[] items) {
        // Create the object of AlertDialog Builder class
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setItems(items, listener)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel, not dismiss, so any OnCancelListener on the dialog fires.
                        dialog.cancel();
                    }
                }).create();

        // Show the Alert Dialog box
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Displays warning alert dialog with a single positive button that closes it
     *
     * @param context for binding dialog
     * @param title   dialog title, ignored if null
     * @param msg     dialog message, ignored if null
     * @return the warning dialog
     */
    public static AlertDialog showWarningDialog(@NonNull Context context, String title, String msg) {
        // Create the object of AlertDialog Builder class
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                }).create();

        if (title != null) {
            alertDialog.setTitle(title);
        }
        if (msg != null) {
            alertDialog.setMessage(msg);
        }
        // Show the Alert Dialog box
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Parses editable text of specified EditText to int value
     *
     * @param editText the edit text
     * @return the parsed value, 0 if parsing failed
     */
    public static int parseEditTextInt(@NonNull EditText editText) {
        String valueStr = editText.getEditableText().toString();
        // Zero means both "0" and failure. "12a", "" and "3000000000" (out of int range) all
        // return 0.
        if (!TextUtils.isEmpty(valueStr)) {
            try {
                return Integer.parseInt(valueStr);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Gets unit of measurement based on user's measurement system
     *
     * @param context the context
     * @param metricResourceId entry value for metrics
     * @param imperialResourceId entry value for imperial
     * @return the unit of measurement string
     */
    public static String getUOM(@NonNull Context context, int metricResourceId, int imperialResourceId) {
        CustomApplication application = (CustomApplication) context.getApplicationContext();
        // The metric/imperial decision relies on isMetrics and its cached unit array.
        boolean bMetricSystem = Utils.isMetrics(context.getResources(), application.getUserMeasurSystem());
        int res = bMetricSystem ? metricResourceId : imperialResourceId;
        return context.getString(res);
    }


    /**
     * Initializes  recycle view divider
     */
    public static void initRecyclerViewDivider(@NonNull Activity activity, @NonNull RecyclerView recyclerView) {
        if (itemDecorator == null) {
            itemDecorator = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = activity.getDrawable(R.drawable.recyclerview_divider);
            itemDecorator.setDrawable(dividerDrawable);
        }
        // Every existing decoration is removed, including ones the caller added, so repeated calls
        // leave exactly one divider. The same decorator instance is shared by all RecyclerViews
        // until resetDrawableCaches.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(itemDecorator);
    }

    /**
     * Convert html string into Spanned html
     *
     * @param html - html string
     * @return Spanned
     */
    public static Spanned getHtmlFromString(String html) {
        Spanned simpleSpannedText = null;
        // Empty input and a parse failure both give null, not an empty Spanned.
        if (!TextUtils.isEmpty(html)) {
            try {
                simpleSpannedText = Html.fromHtml(html);
            } catch (Exception e) {
            }
        }
        return simpleSpannedText;
    }


    /**
     * Converts date from forum to standard date format used on the app
     *
     * @param context    the application context
     * @param dateString in forum date format
     * @return the date in app date format
     */
    public static synchronized String getForumDateString(@NonNull Context context, String dateString) {
        String dateResult = dateString;
        if (!TextUtils.isEmpty(dateString)) {
            try {
                // Any parse or format failure leaves dateString unchanged, so the caller always
                // gets a displayable string back. The output format follows the device's date
                // settings.
                long date = ConversionUtils.getDateInMiliseconds(ConversionUtils.getForumDateFormat(), dateString);
                java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
                dateResult = ConversionUtils.getDateInString(dateFormat, date);
            } catch (Exception e) {
            }
        }
        return dateResult;
    }


    /**
     * Converts date from forum to the specified date format
     *
     * @param dateString in forum date format
     * @param format    the target date format pattern
     * @return the date in the specified format
     */
    public static synchronized String getForumDateString(String dateString, String format) {
        String dateResult = dateString;
        if (!TextUtils.isEmpty(dateString)) {
            try {
                // format is a SimpleDateFormat pattern. An invalid pattern throws
                // IllegalArgumentException, which is caught, and the input is returned.
                long date = ConversionUtils.getDateInMiliseconds(ConversionUtils.getForumDateFormat(), dateString);
                java.text.DateFormat dateFormat = new SimpleDateFormat(format);
                dateResult = ConversionUtils.getDateInString(dateFormat, date);
            } catch (Exception e) {
            }
        }
        return dateResult;
    }

    /**
     *  convert date object into String with specific date format pattern
     * @param date the date to convert
     * @param format the date format pattern
     * @return the formatted date, null on failure
     */
    public static String getStringofDate(Date date,String format) {
        String dateAsStr = null;
        try {
            // A null date or an invalid pattern throws here; both are caught and give null.
            long millis = date.getTime();
            dateAsStr = ConversionUtils.getDateInString(new SimpleDateFormat(format), millis);
        } catch (Exception e) {
        }
        return dateAsStr;
    }


    /**
     * Gets date from string if valid
     *
     * @param dateAsStr - date to parse from
     * @return the date from string, null if date could not be parsed
     */
    public static Date getDateFromString(String dateAsStr) {
        if (dateAsStr == null) {
            return null;
        }

        try {
            Date date = null;
            SimpleDateFormat sdf;
            // Patterns are tried in order and only whole-string matches count. Day and month names
            // are parsed in the default locale, so English names fail on other locales and give
            // null. A string matching no pattern also gives null.
            if (dateAsStr.matches("\\w*, \\d\\d \\w*, \\d\\d\\d\\d")) {          //  Friday, 08 April, 2016
                sdf = new SimpleDateFormat("EEEE, dd MMMM, yyyy");
                date = sdf.parse(dateAsStr);
                return date;
            } else if (dateAsStr.matches("\\d\\d\\d\\d-\\d\\d-\\d\\d")) {        //  2016-04-08
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                date = sdf.parse(dateAsStr);
                return date;
            } else if (dateAsStr.matches("\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {      //  2016-04-11 15:42:13
                sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                date = sdf.parse(dateAsStr);
                return date;
            } else if (dateAsStr.matches("\\d\\d\\d\\d \\w* \\d\\d")) {          //  2016 April 08
                sdf = new SimpleDateFormat("yyyy MMMM dd");
                date = sdf.parse(dateAsStr);
                return date;
            } else if (dateAsStr.matches("\\d\\d \\w* \\d\\d\\d\\d")) { // 18 August 2016
                sdf = new SimpleDateFormat("dd MMMM yyyy");
                date = sdf.parse(dateAsStr);
                return date;
            }
        } catch (ParseException e) {

        }
        return null;

    }

    /**
     * Gets previous day of input date object as string
     *
     * @param date - date as basis for the previous day
     * @return previous day in yyyy-MM-dd format, null if date is null
     */
    public static String getPreviousDayString(Date date) {
        if (date!=null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar.add rolls over months and years, keeping the time of day. For example
            // 2016-03-01 gives 2016-02-29.
            cal.add(Calendar.DATE, -1);
            Date previousDay = cal.getTime();
            return new SimpleDateFormat("yyyy-MM-dd").format(previousDay);
        }
        return null;
    }

    /**
     * Gets next day of input date object
     *
     * @param date - date as basis for the Nextday
     * @return date instance of the next day
     */
    public static Date getNextDay(Date date) {
        if (date!=null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Adds one calendar day in the default time zone. For example 2016-12-31 gives
            // 2017-01-01.
            cal.add(Calendar.DATE, 1);
            return cal.getTime();
        }
        return null;
    }


    /**
     * Gets previous day of input date object
     *
     * @param date - date as basis for the previous day
     * @return date instance of the previous day
     */
    public static Date getPreviousDay(Date date) {
        if (date!=null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, -1);
            return cal.getTime();
        }
        return null;
    }

    /**
     * Gets next day of input date object as string
     *
     * @param date - date as basis for the Nextday
     * @return next day in yyyy-MM-dd format, null if date is null
     */
    public static String getNextDayString(Date date) {
        if (date!=null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, 1);
            Date nextDay = cal.getTime();
            return new SimpleDateFormat("yyyy-MM-dd").format(nextDay);
        }
        return null;
    }

    /**
     * Gets input date object as string
     *
     * @param date - date to format
     * @return date in yyyy-MM-dd format, null if date is null
     */
    public static String getCurrentDayString(Date date) {
        if (date!=null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            Date currentDay = cal.getTime();
            return new SimpleDateFormat("yyyy-MM-dd").format(currentDay);
        }
        return null;
    }

    /**
     * This method converts minute word to min
     *
     * @param text - input string to check for minute string as defined in string resources
     * @param context - application context
     * @return if input string matches minute resource string as-is, then
     * min string is returned, otherwise the original input string is returned
     */
    public static String converMinutes2Min(@NonNull Context context, String text) {

        // Exact, case-sensitive match against the resource string only. text must not be null.
        return (text.equals(context.getString(R.string.general_word_minutes)) ? context
                .getString(R.string.general_word_min) : text);
    }

    /**
     * Convert time hh:mm to time format with Marker, eg. hh:mma
     * e.g. 05:30 to 05:30AM
     *
     * @param time the time to convert
     * @return the converted time, original time if it could not be converted
     */
    public static String converTimeformatWithMarker(String time) {
        try {
            // Only exactly two digits, a colon and two digits are converted. "5:30" or "05:30:00"
            // is returned unchanged. A null time throws NullPointerException.
            if (time.matches("\\d\\d:\\d\\d")) {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("hh:mm");
                Date d = sdf.parse(time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                Date dt = cal.getTime();
                return new java.text.SimpleDateFormat("hh:mma").format(dt);
            }
            return time;

        } catch (java.text.ParseException e) {
            return time;
        }

    }

    /**
     * Return Todays's early time(00:00:00)
     *
     * @return - date instance with today's time
     */
    public static Date getTodayStartTime() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        return calendar.getTime();
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        // Each calendar is read in its own time zone, so the same instant can fall on different
        // days in two calendars. A null on either side gives false.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));

    }

    /**
     * This method checks if two date objects represents the same calendar date, regardless of their time values
     * @param date1 first date
     * @param date2 second date
     * @return true if the two dates have the same year and day of year
     *
     */
    public static boolean isSameDay(Date date1, Date date2) {

        // Both dates are read in the default time zone. Unlike the Calendar overload, null is not
        // handled here.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return (
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));

    }

    /**
     * Validate email address against a regex pattern
     * @param emailAddress - email address to be validated
     * @return - true is the input text (emailAddress) conforms to the regex pattern.
     */
    public static boolean validateEmailAddress(String emailAddress) {

        return emailAddress.matches("[A-Za-z0-9._]+@[A-Za-z0-9.-]+.[A-Za-z]{1,}");
    }

    /**
     * Validate if component email addresses in comma separated values are really in proper format
     * @param emailAddressList - comma separated list of email addresses to be validated
     * @return - true if all items in the string are email address-formatted.
     */
    public static boolean validateEmailAddressList(String emailAddressList){
        //split the string of comma separated values to list of strings, and remove any spaces
        String[] emailAddresses = emailAddressList.replaceAll(" ","").split(",");

        //start looping through items in the list and validate each item using the Utils.validateEmailAddress method
        for (String email : emailAddresses){
            boolean isValid = Utils.validateEmailAddress(email.replaceAll(" ",""));
            //if any of the email addresses fail validation, just return false, forget about the rest
            if(!isValid){
                return false;
            }
        }

        //if we end up here then all email addresses are valid
        return true;
    }

    /**
     * Converts text to empty if text is null
     *
     * @param text to trim
     * @return String(empty if text is null)
     */
    public static String trimTextEmpty(String text) {
        String value = "";
        // Null becomes ""; any other string, including whitespace, is returned unchanged.
        if (text != null) {
            value = text;
        }
        return value;
    }
}
