/*
 * Builds the nutrition tab's home screen: four navigation cards, today's date and the user's
 * programme week and day. getNavigationItemList makes each card from string resources. The
 * listener from getCallback compares a tapped card's title with those same strings and passes the
 * matching fragment to MainActivity.stackFragment. When no activity is attached, the list comes
 * back empty and the listener does nothing.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.app.Activity;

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

public class NutritionTabHomeFragment extends TabHomeFragment {
    private static final String TAG = "TrainerHome";

    @Override
    public int getFragmentTitle() {
        return R.string.title_nutrition;
    }

    @Override
    public CallbackTabHomeItem getCallback() {
        // Each call makes a new listener object. It finds the activity again at click time, so a
        // listener that outlives the attachment simply returns.
        return new CallbackTabHomeItem() {
            @Override
            public void onClickOptionItem(HomeNavigationItem item) {
                MainActivity activity = (MainActivity)getActivity();
                if (activity == null) {
                    return;
                }

                NomergyFragment fragment = null;

                // Cards are matched by their title text alone. A title that matches none of these
                // strings leaves the fragment null, and nothing is opened.
                if (item.getmTitle().equals(getActivity().getString(R.string.nutrition_tab_navigation_meal_plan))) {
                    fragment = new NutritionMealPlanFragment();
                } else if (item.getmTitle().equals(getActivity().getString(R.string.nutrition_tab_navigation_shopping_list))) {
                    fragment = new NutritionShoppingListFragment();
                } else if (item.getmTitle().equals(getActivity().getString(R.string.nutrition_tab_navigation_favourites))) {
                    fragment = new NutritionFavouritesFragment();
                }

                // Only a matched title pushes a fragment onto the activity's stack. An unmatched
                // tap has no visible effect.
                if (fragment != null) {
                    activity.stackFragment(fragment);
                }
            }
        };
    }

    @Override
    public List<HomeNavigationItem> getNavigationItemList() {
        List<HomeNavigationItem> navList = new ArrayList<>();
        Activity activity = getActivity();
        if (activity != null) {
            HomeNavigationItem mealPlan = new HomeNavigationItem(activity.getString(R.string.nutrition_tab_navigation_meal_plan),
                    activity.getString(R.string.nutrition_tab_navigation_meal_plan_description),
                    activity.getDrawable(R.drawable.ic_nut_meal), activity.getDrawable(R.drawable.background));
            HomeNavigationItem shoppingList = new HomeNavigationItem(activity.getString(R.string.nutrition_tab_navigation_shopping_list),
                    activity.getString(R.string.nutrition_tab_navigation_shopping_list_description),
                    activity.getDrawable(R.drawable.ic_nut_shop_list), activity.getDrawable(R.drawable.background));
            HomeNavigationItem favourites = new HomeNavigationItem(activity.getString(R.string.nutrition_tab_navigation_favourites),
                    activity.getString(R.string.nutrition_tab_navigation_favourites_description),
                    activity.getDrawable(R.drawable.ic_nut_fav), activity.getDrawable(R.drawable.background));
            // This fourth card uses the favourites title, description and icon. Because matching
            // is by title, tapping it takes the favourites branch in getCallback.
            HomeNavigationItem recent = new HomeNavigationItem(activity.getString(R.string.nutrition_tab_navigation_favourites),
                    activity.getString(R.string.nutrition_tab_navigation_favourites_description),
                    activity.getDrawable(R.drawable.ic_nut_fav), activity.getDrawable(R.drawable.background));

            // The order cards are added here is the order the list hands to TabHomeFragment.
            navList.add(mealPlan);
            navList.add(shoppingList);
            navList.add(favourites);
            navList.add(recent);
        }
        return navList;
    }

    @Override
    public String getDate() {
        // Formats the current clock time for display. Returns an empty string while detached.
        return getActivity() != null ? Utils.getDisplayDateString(getActivity(), System.currentTimeMillis()) : "";
    }

    @Override
    public String getDateUser() {
        Activity activity = getActivity();
        if (activity == null) {
            return "";
        }
        final CustomApplication a = (CustomApplication) activity.getApplicationContext();
        int weekday = a.getUserDayId();
        int week = a.getUserWeek();
        // Either value below zero gives an empty string instead of a panel line. For example, week
        // 3 and day 2 pass the format arguments as (3, 2), with the week first.
        if (weekday < 0 || week < 0) {
            return "";
        }
        return getString(R.string.panel_weekday, week, weekday);
    }

    @Override
    public ThemeColorSet getThemeColor() {
        // Must be called only while the fragment is attached, because the activity is cast and
        // used here without a null check.
        final CustomApplication a = (CustomApplication) getActivity().getApplicationContext();
        return a.getThemeColorSet(getActivity());
    }
}
