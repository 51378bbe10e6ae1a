package au.com.caltavik.nomergy.ui.models;

import android.graphics.drawable.Drawable;

/**
 * One option of a tab home screen. The row binding reads mTitle and mDescription directly.
 */
public class HomeNavigationItem {
    public String mTitle;
    public String mDescription;
    private Drawable mImage;
    private Drawable mBackgroundImage;

    public HomeNavigationItem(String title, String desc, Drawable image, Drawable background) {
        this.mTitle = title;
        this.mDescription = desc;
        this.mImage = image;
        this.mBackgroundImage = background;
    }

    public String getmTitle() {
        return mTitle;
    }

    public Drawable getmImage() {
        return mImage;
    }

    public Drawable getmBackgroundImage() {
        return mBackgroundImage;
    }
}
