package au.com.caltavik.nomergy.ui.models;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import au.com.caltavik.nomergy.ui.R;

/**
 * Theme colours of the app. They come from the theme stored in CustomApplication: the selected
 * colour (a hex string such as "#1F8AC0") and the colour theme, where only "dark" picks the dark
 * palette. Both are read once and cached; resetColors drops the cache, so it must run whenever a
 * new theme is stored.
 */
public class ColorUtils {

    private static Integer sSelectedColor = null;
    private static Boolean sDarkTheme = null;

    /**
     * Drops the cached theme, so the next call reads the stored one again.
     */
    public static synchronized void resetColors() {
        sSelectedColor = null;
        sDarkTheme = null;
    }

    private static synchronized boolean isDarkTheme(@NonNull Context context) {
        if (sDarkTheme == null) {
            CustomApplication application = (CustomApplication) context.getApplicationContext();
            sDarkTheme = "dark".equals(application.getColorTheme());
        }
        return sDarkTheme;
    }

    @ColorInt
    private static int getThemedColor(@NonNull Context context, @ColorRes int lightColor, @ColorRes int darkColor) {
        return ContextCompat.getColor(context, isDarkTheme(context) ? darkColor : lightColor);
    }

    /**
     * The colour the user's profile selected, used for highlights, buttons and icons.
     */
    @ColorInt
    public static synchronized int getSelectedColor(@NonNull Context context) {
        if (sSelectedColor == null) {
            CustomApplication application = (CustomApplication) context.getApplicationContext();
            sSelectedColor = Color.parseColor(application.getSelectedColor());
        }
        return sSelectedColor;
    }

    /**
     * The colour of the navigation bar of this app.
     */
    @ColorInt
    public static int getThemeColor(@NonNull Context context) {
        return ContextCompat.getColor(context, R.color.colorDnaBlue);
    }

    /**
     * Icons and subject texts take the selected colour.
     */
    @ColorInt
    public static int getSubjectColor(@NonNull Context context) {
        return getSelectedColor(context);
    }

    @ColorInt
    public static int getTextColor(@NonNull Context context) {
        return getThemedColor(context, R.color.themeLightTextColor, R.color.themeDarkTextColor);
    }

    /**
     * Text and icons drawn on the selected colour or on the navigation bar.
     */
    @ColorInt
    public static int getNavigationTextColor(@NonNull Context context) {
        return ContextCompat.getColor(context, android.R.color.white);
    }

    @ColorInt
    public static int getHintColor(@NonNull Context context) {
        return getThemedColor(context, R.color.themeLightHintColor, R.color.themeDarkHintColor);
    }

    /**
     * Labels and icons of the unselected bottom tabs.
     */
    @ColorInt
    public static int getTabTextColor(@NonNull Context context) {
        return getThemedColor(context, R.color.themeLightTabTextColor, R.color.themeDarkTabTextColor);
    }

    /**
     * Background of top panels and panel-like areas.
     */
    @ColorInt
    public static int getTabBackgroundColor(@NonNull Context context) {
        return getThemedColor(context, R.color.themeLightPanelColor, R.color.themeDarkPanelColor);
    }

    /**
     * Background of buttons placed on a top panel.
     */
    @ColorInt
    public static int getTopPanelButtonBackgroundColor(@NonNull Context context) {
        return getTabBackgroundColor(context);
    }

    /**
     * Background of list rows.
     */
    @ColorInt
    public static int getItemBackgroundColor(@NonNull Context context) {
        return getThemedColor(context, R.color.themeLightItemColor, R.color.themeDarkItemColor);
    }

    /**
     * Background of the options of a tab home screen, also of a pressed row.
     */
    @ColorInt
    public static int getTabHomeOptionBackgroundColor(@NonNull Context context) {
        return getThemedColor(context, R.color.themeLightOptionColor, R.color.themeDarkOptionColor);
    }

    /**
     * Background behind the rows of a screen.
     */
    @ColorInt
    public static int getMainContainerBackgroundColor(@NonNull Context context) {
        return getThemedColor(context, R.color.themeLightBackgroundColor, R.color.themeDarkBackgroundColor);
    }

    /**
     * Page background, e.g. behind an article's HTML.
     */
    @ColorInt
    public static int getBackgroundColor(@NonNull Context context) {
        return getMainContainerBackgroundColor(context);
    }

    @ColorInt
    public static int getRowDividerColor(@NonNull Context context) {
        return getThemedColor(context, R.color.themeLightDividerColor, R.color.themeDarkDividerColor);
    }

    @ColorInt
    public static int getRightArrowColor(@NonNull Context context) {
        return getSelectedColor(context);
    }

    @ColorInt
    public static int getRadioButtonCheckedColor(@NonNull Context context) {
        return getSelectedColor(context);
    }

    /**
     * Background of an unchecked radio button, and of a pressed general button.
     */
    @ColorInt
    public static int getRadioButtonUnCheckedColor(@NonNull Context context) {
        return getThemedColor(context, R.color.themeLightUncheckedColor, R.color.themeDarkUncheckedColor);
    }

    /**
     * Text of a pressed general button (or an unchecked radio button), on the unchecked colour.
     */
    @ColorInt
    public static int getGeneralButtonPressTextColor(@NonNull Context context) {
        return getTextColor(context);
    }

    /**
     * Text of a general button at rest (or a checked radio button), on the selected colour.
     */
    @ColorInt
    public static int getGeneralButtonUpPressTextColor(@NonNull Context context) {
        return getNavigationTextColor(context);
    }

    @ColorInt
    public static int getClassFullTextColor(@NonNull Context context) {
        return ContextCompat.getColor(context, android.R.color.holo_red_dark);
    }

    @ColorInt
    public static int getDiaryCompleteBackgroundColor(@NonNull Context context) {
        return ContextCompat.getColor(context, R.color.colorDnaDarkGreen);
    }

    @ColorInt
    public static int getDiaryIncompleteBackgroundColor(@NonNull Context context) {
        return ContextCompat.getColor(context, R.color.colorDnaGreen);
    }

    /**
     * Background tint of a button: the selected colour at rest, the unchecked colour while
     * pressed and the hint colour while disabled.
     */
    public static ColorStateList getButtonBackgroundColorList(@NonNull Context context) {
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[]{
                        getHintColor(context),
                        getRadioButtonUnCheckedColor(context),
                        getSelectedColor(context)
                }
        );
    }

    /**
     * Writes a colour as HTML/CSS text, dropping its alpha: 0xFF1F8AC0 gives "#1F8AC0".
     */
    public static String getColorForHtml(@ColorInt int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
