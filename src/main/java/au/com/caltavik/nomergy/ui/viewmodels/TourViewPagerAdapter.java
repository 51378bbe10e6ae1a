/*
 * Builds the pages of a swipeable ViewPager tour from four parallel resource arrays: titles, body
 * text, icons and screen images. The constructor picks the free or full set of arrays and loads
 * everything up front. Each page view is then inflated on demand and serves as its own page key.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public class TourViewPagerAdapter extends PagerAdapter {

    private final String[] mTitles;
    private final String[] mContents;
    private final Drawable[] mIcons;
    /**
     * Parallel arrays indexed by page: page i shows mTitles[i], mContents[i], mIcons[i] and
     * mScreens[i].
     */
    private final Drawable[] mScreens;

    public TourViewPagerAdapter(final Context context, final boolean free) {

        Resources res = context.getResources();

        int titlesId, contentsId, iconsId, screensId;

        if (free) {
            titlesId = R.array.tour_titles_array_free;
            contentsId = R.array.tour_contents_array_free;
            iconsId = R.array.tour_icon_array_free;
            screensId = R.array.tour_screen_array_free;
        }
        else {
            titlesId = R.array.tour_titles_array;
            contentsId = R.array.tour_contents_array;
            iconsId = R.array.tour_icon_array;
            screensId = R.array.tour_screen_array;
        }

        mTitles = res.getStringArray(titlesId);
        mContents = res.getStringArray(contentsId);
        TypedArray icons = res.obtainTypedArray(iconsId);
        TypedArray screens = res.obtainTypedArray(screensId);
        // The page count comes from the icon array; the titles, contents and screens arrays need
        // at least as many entries, or reading a page past the end of one of them throws.
        int count = icons.length();
        mIcons = new Drawable[count];
        mScreens = new Drawable[count];

        for (int i = 0; i < count; ++i) {
            // Icons are passed through Utils.getDrawable with the text colour, while screens are
            // used as loaded.
            mIcons[i] = Utils.getDrawable(icons.getDrawable(i), ColorUtils.getTextColor(context));
            mScreens[i] = screens.getDrawable(i);
        }
        // The TypedArrays are recycled only after every drawable has been read, because a
        // TypedArray must not be used once it is recycled.
        icons.recycle();
        screens.recycle();
    }

    @Override
    public int getCount() {
        return mIcons.length;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The page is inflated without attaching it, so the addView call below adds it to the
        // container exactly once.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_tour, container, false);
        ((CustomTextView) itemView.findViewById(R.id.tour_title)).setText(mTitles[position]);
        ((CustomTextView) itemView.findViewById(R.id.tour_content)).setText(mContents[position]);
        ((ImageView) itemView.findViewById(R.id.tour_icon)).setImageDrawable(mIcons[position]);
        ((ImageView) itemView.findViewById(R.id.tour_screen)).setImageDrawable(mScreens[position]);
        container.addView(itemView);
        // The page view itself is returned as the key, which is why isViewFromObject compares by
        // identity and destroyItem removes the key as a View.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
