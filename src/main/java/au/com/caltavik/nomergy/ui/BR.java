/*
 * Assigns a fixed integer id to each bindable variable name; the data-binding library passes these
 * ids to setVariable and to change notifications, and _all, id 0, means every property at once.
 */
package au.com.caltavik.nomergy.ui;

public class BR {
    public static final int _all = 0;
    public static final int userdata = 1;
    public static final int ad = 2;
    public static final int itemData = 3;
    public static final int colorTheme = 4;
    public static final int callback = 5;
    public static final int isNutrition = 6;
    public static final int isBooked = 7;
    public static final int position = 8;
    public static final int isFull = 9;
    public static final int isAttachment = 10;
    public static final int isMarket = 11;
    public static final int radio = 12;
}
