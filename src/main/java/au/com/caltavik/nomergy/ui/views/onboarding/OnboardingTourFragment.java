/*
 * Runs an onboarding tour: a ViewPager of pages with a row of circle indicators below it, where
 * the circle for the current page is drawn with the selected drawable and the others with the
 * empty one. onCreateView wires the skip and next buttons, builds the pager adapter with a flag
 * from isSubscriptionFree, adds one circle per page and paints them for the saved or first
 * selection. Page changes from swiping, a circle tap or the next button pass through
 * mPageChangeListener into refreshCircleButtons. mPager and mItemCounts are set in
 * initialiseViewPager and shared by every listener, and onDestroyView nulls mPager, so each
 * listener checks for null.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.viewmodels.TourViewPagerAdapter;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

public class OnboardingTourFragment extends NomergyFragment
{

    /**
     * Skip finishes the host activity at once. Next advances one page, or finishes when already on
     * the last index (mItemCounts - 1): with 4 pages, next on index 2 moves to 3, and next on 3
     * finishes.
     */
    private final View.OnClickListener mListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
                {
                    final OnboardingActivity activity = (OnboardingActivity) getActivity();
                    if (activity != null)
                        {
                            if (view.getId() == R.id.tour_skip)
                                {
                                    activity.finish();
                                }
                            else if (view.getId() == R.id.tour_next)
                                {
                                    final View rootView = getView();
                                    if (mPager != null && rootView != null)
                                        {
                                            final int currIdx = mPager.getCurrentItem();
                                            if (currIdx < mItemCounts - 1)
                                                {
                                                    mPager.setCurrentItem(currIdx + 1);
                                                    refreshCircleButtons(activity, rootView, currIdx + 1);
                                                }
                                            else
                                                {
                                                    activity.finish();
                                                }
                                        }
                                }
                        }
                }
        };

    /**
     * Each circle carries its page index as an Integer tag set in addCircleButtons, so a tap jumps
     * the pager to that page and the repaint comes from onPageSelected.
     */
    private final View.OnClickListener mCircleListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
                {
                    if (mPager != null)
                        mPager.setCurrentItem(((Integer)view.getTag()).intValue());
                }
        };

    /**
     * Only selection matters here; the scroll callbacks do nothing. Repainting is skipped when the
     * fragment has no activity or view.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i)
                {
                    final OnboardingActivity activity = (OnboardingActivity) getActivity();
                    final View rootView = getView();
                    if (activity != null && rootView != null)
                        {
                            refreshCircleButtons(activity, rootView, i);
                        }
                }

            @Override
            public void onPageScrollStateChanged(int i) { }
        };

    /**
     * Page count copied from the adapter in initialiseViewPager. While it is 0, the check currIdx
     * < mItemCounts - 1 never passes, so next finishes the activity.
     */
    private int mItemCounts = 0;
    private ViewPager mPager = null;
    /**
     * Drawables shared by all circles, built lazily on first use and then reused for this fragment
     * instance.
     */
    private Drawable mSelectedCircle = null, mCircle = null;

    /**
     * Built once with the colour from ColorUtils.getTextColor, so a colour change after the first
     * call is not reflected until the fragment is recreated.
     */
    private Drawable getCircle(@NonNull Context context)
        {
            if (mCircle == null)
                mCircle = Utils.getDrawable(context, R.drawable.tour_empty_circle, ColorUtils.getTextColor(context));

            return mCircle;
        }

    private Drawable getSelectedCircle(@NonNull Context context)
        {
            if (mSelectedCircle == null)
                mSelectedCircle = Utils.getDrawable(context, R.drawable.tour_circle, ColorUtils.getSelectedColor(context));

            return mSelectedCircle;
        }

    @Override
    public int getFragmentTitle()
        {
            return R.string.obcp_tour;
        }

    /**
     * Must run before addCircleButtons, which reads mItemCounts. Clearing the listeners first
     * leaves mPageChangeListener as the only page-change listener on this pager.
     */
    private void initialiseViewPager(@NonNull OnboardingActivity activity,
                                     @NonNull View rootView)
        {
            mPager = (ViewPager) rootView.findViewById(R.id.tour_viewpager);

            final boolean isAccountFree = isSubscriptionFree(activity);
            final TourViewPagerAdapter adapter = new TourViewPagerAdapter(activity, isAccountFree);
            mItemCounts = adapter.getCount();

            mPager.setAdapter(adapter);
            mPager.clearOnPageChangeListeners();
            mPager.addOnPageChangeListener(mPageChangeListener);
        }

    /**
     * Adds one ImageView per page, tagged with index 0 to items - 1, all sharing one LayoutParams.
     * They show nothing until refreshCircleButtons sets their drawables.
     */
    private void addCircleButtons(@NonNull OnboardingActivity activity,
                                  @NonNull View rootView,
                                  int items)
        {
            final ViewGroup container = (ViewGroup) rootView.findViewById(R.id.tour_circle_container);
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            for (int i = 0; i < items; i++)
                {
                    final ImageView imageView = new ImageView(activity);
                    imageView.setLayoutParams(params);
                    imageView.setTag(i);
                    imageView.setOnClickListener(mCircleListener);

                    container.addView(imageView);
                }
        }

    /**
     * Walks every child of the container. The child at indexSelected gets the selected drawable
     * and the rest get the empty one. An index outside 0 to childCount - 1 leaves every circle
     * empty.
     */
    private void refreshCircleButtons(@NonNull OnboardingActivity activity,
                                      @NonNull View rootView,
                                      int indexSelected)
        {
            Log.d("mydna", "refreshCircleButtons: " + indexSelected);

            final ViewGroup container = (ViewGroup) rootView.findViewById(R.id.tour_circle_container);

            final int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++)
                {
                    final ImageView imageView = (ImageView) container.getChildAt(i);
                    imageView.setImageDrawable(indexSelected == i ? getSelectedCircle(activity) : getCircle(activity));
                }
        }

    /**
     * Stores the current page so onCreateView can paint the matching circle after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
        {
            super.onSaveInstanceState(outState);

            if (mPager != null)
                outState.putInt("EXTRA_SELECTION", mPager.getCurrentItem());
        }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
        {
            final View rootView = inflater.inflate(R.layout.fragment_onboarding_tour, container, false);
            rootView.findViewById(R.id.tour_skip).setOnClickListener(mListener);
            rootView.findViewById(R.id.tour_next).setOnClickListener(mListener);

            final OnboardingActivity activity = (OnboardingActivity) getActivity();
            // Defaults to page 0 on a first creation.
            final int selection = savedInstanceState != null ? savedInstanceState.getInt("EXTRA_SELECTION") : 0;

            // The order matters: the adapter count feeds addCircleButtons, and the circles must
            // exist before refreshCircleButtons can paint them.
            initialiseViewPager(activity, rootView);
            addCircleButtons(activity, rootView, mItemCounts);
            refreshCircleButtons(activity, rootView, selection);

            return rootView;
        }

    /**
     * Removes the pager listener and drops the reference so later clicks or callbacks find mPager
     * null instead of touching a destroyed view.
     */
    @Override
    public void onDestroyView()
        {
            if (mPager != null)
                {
                    mPager.clearOnPageChangeListeners();
                    mPager = null;
                }
            super.onDestroyView();
        }
}
