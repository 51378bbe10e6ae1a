/*
 * Provides the trainer section's home tab, supplying TabHomeFragment with its title, date strings,
 * theme colours and navigation cards. It also supplies the click handler for those cards. The
 * handler matches the clicked card's title against string resources and stacks the chosen fragment
 * on MainActivity. Which workouts screen opens depends on whether the subscription is free and on
 * the app's slug.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.models.HomeNavigationItem;
import au.com.caltavik.nomergy.ui.models.ThemeColorSet;
import au.com.caltavik.nomergy.ui.views.CallbackTabHomeItem;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.TabHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class TrainerTabHomeFragment extends TabHomeFragment {
    @Override
    public int getFragmentTitle() {
        return R.string.title_trainer;
    }


    @Override
    public CallbackTabHomeItem getCallback() {
        // A new callback object is created each time getCallback is called.
        return new CallbackTabHomeItem() {
            @Override
            public void onClickOptionItem(HomeNavigationItem selectedItem) {

                MainActivity activity = (MainActivity) getActivity();


                if (activity != null) {

                    CustomApplication app = (CustomApplication) activity.getApplicationContext();
                    Boolean isFrre= app.isSubscriptionFree();

                    NomergyFragment fragment = null;
                    // Cards are matched by their displayed title text. The titles built in
                    // getNavigationItemList must therefore use the same string resources as these
                    // comparisons, or a click opens nothing.
                    if (selectedItem.getmTitle().equals(getActivity().getString(R.string.trainer_tab_navigation_workouts))) {

                        // A paid subscription opens TrainerHomeFragment. A free one opens
                        // TrainerTopMenuFreeFragment when Profile.isSnapFittness accepts the slug,
                        // and TrainerWorkoutFreeFragment otherwise.
                        if(!isFrre) {
                            fragment = new TrainerHomeFragment();
                        }
                        else{
                            String slug = app.getSlug();
                            //checking free version and snap- new workout
                            if((isFrre) && Profile.isSnapFittness(slug)  ) {
                                 fragment = TrainerTopMenuFreeFragment.NewInstance();
                            }
                            else{
                                fragment = new TrainerWorkoutFreeFragment();

                            }

                        }


                    } else if (selectedItem.getmTitle().equals(getActivity().getString(R.string.trainer_tab_navigation_favourites))) {
                        fragment = TrainerFavouriteFragment.newInstance();
                    } else if (selectedItem.getmTitle().equals(getActivity().getString(R.string.trainer_tab_navigation_notes))) {
                        // Notes shows the under-construction notice and leaves fragment null, so
                        // nothing is stacked.
                        Utils.showUnderConstruction(activity);
                    } else if (selectedItem.getmTitle().equals(getActivity().getString(R.string.trainer_tab_navigation_scheduler))) {
                        fragment = TrainerSchedulerFragment.newInstance();
                    }

                    // A title matching no branch also leaves fragment null, and no navigation
                    // happens.
                    if (fragment != null) {
                        activity.stackFragment(fragment);
                    }
                }
            }
        };
    }

    @Override
    public String getDate() {
        FragmentActivity activity = getActivity();
        // Returns the current time formatted for display, or "" while the fragment is detached.
        return activity != null ? Utils.getDisplayDateString(activity, System.currentTimeMillis()) : "";
    }

    @Override
    public String getDateUser() {
        Activity activity = getActivity();
        String result = "";
        if (activity != null) {
            CustomApplication app = (CustomApplication) activity.getApplicationContext();
            int day = app.getUserDayId();
            int week = app.getUserWeek();
            // Both values must be non-negative; if either is negative the result stays "". For
            // week 2 and day 3, panel_weekday is formatted with 2 first and then 3.
            if(day >= 0 && week >= 0){
                result = getString(R.string.panel_weekday, week, day);
            }
        }


        return result;
    }

    @Override
    public ThemeColorSet getThemeColor() {
        return ((CustomApplication) getActivity().getApplicationContext()).getThemeColorSet(getActivity());
    }

    @Override
    public List<HomeNavigationItem> getNavigationItemList() {

        Activity activity = getActivity();
        // Each card takes a title, a description and two drawables, and every card shares the same
        // background drawable as its last argument.
        HomeNavigationItem workouts = new HomeNavigationItem(activity.getString(R.string.trainer_tab_navigation_workouts),
                activity.getString(R.string.trainer_tab_navigation_workouts_description),
                activity.getDrawable(R.drawable.onboard_mass),
                activity.getDrawable(R.drawable.background));

        HomeNavigationItem scheduler = new HomeNavigationItem(activity.getString(R.string.trainer_tab_navigation_scheduler),
                activity.getString(R.string.trainer_tab_navigation_scheduler_description),
                activity.getDrawable(R.drawable.trainer_scheduler),
                activity.getDrawable(R.drawable.background));

        HomeNavigationItem favourites = new HomeNavigationItem(activity.getString(R.string.trainer_tab_navigation_favourites),
                activity.getString(R.string.trainer_tab_navigation_favourites_description),
                activity.getDrawable(R.drawable.trainer_favourites),
                activity.getDrawable(R.drawable.background));

        HomeNavigationItem notes = new HomeNavigationItem(activity.getString(R.string.trainer_tab_navigation_notes),
                activity.getString(R.string.trainer_tab_navigation_notes_description),
                activity.getDrawable(R.drawable.trainer_notes),
                activity.getDrawable(R.drawable.background));

        // The order of these adds sets the order in which the cards are displayed: workouts,
        // scheduler, then favourites.
        List<HomeNavigationItem> items = new ArrayList<>();
        items.add(workouts);
        items.add(scheduler);
        items.add(favourites);

        return items;
    }
}
