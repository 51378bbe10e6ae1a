/*
 * Shows a nutrition plan either as day-by-day meal plans or as a list of make-your-own meals, with
 * isRecipe() choosing which list and date panel are visible. Meal plan data reaches
 * refreshMealPlan through the view model's live data; it stores the per-day responses, keeps the
 * 1-based mCurrentDayIndex within 1..mMaxDay, and updateMealPlanList binds that day's meal plans
 * to the recipe adapter, while the next and previous buttons step the index. Make-your-own meals
 * arrive through a live data observer or a direct request callback and fill a separate adapter.
 * Other flows send requests: an add-all-to-shopping-list button, and a snackbar refresh action
 * whose row and chosen index are kept in the listener and read back by MealPlanRefreshCallback.
 * onCreateView must run before onStart, since switchList and the observers use the recycler fields
 * it assigns.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.diary.AddAllResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlan;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlanResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoMeal;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoMealListResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.Recipe;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RefreshRecipeResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.general.TypeUser;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.general.DataObserver;
import au.com.caltavik.nomergy.ui.viewmodels.MealPlanWrapper;
import au.com.caltavik.nomergy.ui.viewmodels.MyoMealsAdapter;
import au.com.caltavik.nomergy.ui.viewmodels.RecipeWrapper;
import au.com.caltavik.nomergy.ui.viewmodels.RecipesAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;
import au.com.caltavik.nomergy.ui.views.widgets.HorizontalDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills in NutritionFragment's hooks for layout, saved state, list switching, colors, toolbar
 * title and live data subscription.
 */
public class NutritionMealPlanFragment extends NutritionFragment {

    /**
     * Bundle keys used by onSaveInstanceState and read back by restoreInstanceState.
     */
    private static final String EXTRA_DATE = "EXTRA_DATE";
    private static final String EXTRA_WEEK = "EXTRA_WEEK";
    private static final String EXTRA_DAY_ID = "EXTRA_DAY_ID";
    /**
     * Callbacks are held as fields so each request reuses one instance; the snackbar listener must
     * be the same object MealPlanRefreshCallback reads, because it carries the row and new index
     * between the tap and the response.
     */
    private final MealPlanRefreshCallback mMealPlanRefreshCallback = new MealPlanRefreshCallback();
    private final MyoMealsRequestCallback mMyoMealsRequestCallback = new MyoMealsRequestCallback();
    private final SnackbarActionListener mSnackbarActionListener = new SnackbarActionListener();
    /**
     * Clears the recipe adapter's selection when a snackbar goes away; showSnackbar detaches it
     * before dismissing an older snackbar, so replacing one snackbar with another does not clear
     * the selection.
     */
    private final BaseTransientBottomBar.BaseCallback<Snackbar> mSnackbarDismissListener = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            super.onDismissed(snackbar, event);

            // reset selected item of the adapter if the fragment is on top
            final View rootView = getView();
            // A non-null root view means the fragment still has its views, so refreshing the list
            // is meaningful.
            if (rootView != null) {
                mAdapter.setSelected(RecyclerView.NO_POSITION);
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    private final View.OnClickListener mImageOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            if (activity != null) {
                final View cardView = (View) v.getParent();
            }
        }
    };
    /**
     * The view tag holds a MealPlan in recipe mode and a MyoMeal otherwise, so the cast depends on
     * which adapter built the row; the isResumed check ignores taps while the fragment is not in
     * the foreground.
     */
    private final View.OnClickListener mRowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final MainActivity activity = (MainActivity) getActivity();
            if (activity != null && isResumed()) {
                if (isRecipe()) {
                    NutritionRecipeDetailsFragment fragment = NutritionRecipeDetailsFragment.newInstance((MealPlan)v.getTag());
                    // newInstance can return null, in which case the tap does nothing.
                    if (fragment != null)
                        activity.stackFragment(fragment);
                }
                else {
                    MyoMeal myoMeal = (MyoMeal)v.getTag();
                    activity.stackFragment(MyoOptionsFragment.newInstance(myoMeal.getId(), myoMeal.getMeal()));
                }
            }
        }
    };
    /**
     * Day index is 1-based and only decremented while above 1, e.g. 2 becomes 1 and a tap on day 1
     * is ignored; it stays null until refreshMealPlan first runs.
     */
    private final View.OnClickListener mPreviousListenerMyDna = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isResumed()) {
                if(mCurrentDayIndex != null && mCurrentDayIndex > 1) {
                    mCurrentDayIndex--;
                    updateMealPlanList(mCurrentDayIndex);
                }
            }
        }
    };
    /**
     * Stops at mMaxDay, the number of per-day responses, e.g. with 7 days a tap on day 7 is
     * ignored.
     */
    private final View.OnClickListener mNextListenerMyDna = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isResumed()) {
                if(mCurrentDayIndex != null && mMaxDay != null && mCurrentDayIndex < mMaxDay) {
                    mCurrentDayIndex++;
                    updateMealPlanList(mCurrentDayIndex);
                }
            }
        }
    };
    /**
     * Bound to nut_mplan_recycler and shown in recipe mode.
     */
    private RecyclerView mRecyclerViewMenu;

    /**
     * Bound to list_my_own and shown when not in recipe mode.
     */
    private RecyclerView mRecyclerViewNutritionPlan;
    /**
     * -1 marks an unset date; restoreInstanceState replaces any value of zero or below with the
     * start of today.
     */
    private long mCurrentDate = -1;
    private long mStartDate = -1;
    private long mEndDate = -1;
    /**
     * Week and day id start at -1; updateWeekDays shows them only when both are at least 1, and
     * updatMealPlanIndex sends them to the server.
     */
    private int mCurrentWeek = -1;
    /**
     * 1-based position into mMealPlanResponseList, with mMaxDay holding that list's size.
     */
    private Integer mCurrentDayIndex;
    private int mCurrentDayId = -1;
    private Integer mMaxDay;
    private List<MealPlanResponse> mMealPlanResponseList;
    private List<MealPlan> mMealPlans = null;
    private List<MyoMeal> mMyoMeals = null;
    private MealPlanWrapper mMealPlanParcel = null;
    private RecipesAdapter mAdapter = null;
    private MyoMealsAdapter mMyoAdapter = null;
    /**
     * The add-all request is sent only when this is non-null.
     */
    private String shoppingListIds;
    CustomItem addAllItem;
    /**
     * The parameter is the 1-based day index, so it is shifted by one to read the list, e.g. day 3
     * reads element 2. The recipe adapter is set on the RecyclerView again when reused because
     * MyoMealsRequestCallback can attach its own adapter to the same view. Needs the view and
     * mMealPlanResponseList to be non-null.
     */
    private void updateMealPlanList(Integer mCurrentDayId) {
        ((TextView)getView().findViewById(R.id.tv_day_index)).setText(String.format("DAY %d",mCurrentDayIndex));
        List<MealPlan> mMealPlanList = mMealPlanResponseList.get(mCurrentDayId - 1).getMealPlans();

        final RecyclerView rv = (RecyclerView) getView().findViewById(R.id.nut_mplan_recycler);
        if(mAdapter == null) {
            mAdapter = new RecipesAdapter(mImageOnClickListener, mRowOnClickListener, mMealPlanList);
            rv.setAdapter(mAdapter);
        }
        else {
            rv.setAdapter(mAdapter);
            mAdapter.setDataSet(mMealPlanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wraps each recipe in order and passes date and day through unchanged; getRecipes() must be
     * non-null since the loop iterates it directly.
     */
    public MealPlanWrapper converMealPlan2Parcel(MealPlan mp, String date, int day) {
        List<RecipeWrapper> recipes = new ArrayList<>();
        for (Recipe recipe : mp.getRecipes()) {
            recipes.add(new RecipeWrapper(recipe));
        }

        return new MealPlanWrapper(date, day, recipes);
    }

    /**
     * Recipe mode shows the menu list and date panel and hides the make-your-own list; the
     * opposite mode also asks the view model for make-your-own meals, whose result reaches the
     * observer in subscription.
     */
    @Override
    protected void switchList(@NonNull View view) {
        boolean isRecipe = isRecipe();
        final LinearLayout nutritionLayout = (LinearLayout) view.findViewById(R.id.panel_date_control);

        mRecyclerViewMenu.setVisibility(isRecipe ? View.VISIBLE : View.GONE);
        mRecyclerViewNutritionPlan.setVisibility(isRecipe ? View.GONE : View.VISIBLE);
        nutritionLayout.setVisibility(isRecipe ? View.VISIBLE : View.GONE);

        if (!isRecipe) {
            // Retrieve My Meals
            mMainViewModel.refreshMyoMealList();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nutrition_mealplan;
    }

    /**
     * Saves the date, week and day id; restoreInstanceState reads them back with -1 as the
     * default.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_DATE, mCurrentDate);
        outState.putInt(EXTRA_WEEK, mCurrentWeek);
        outState.putInt(EXTRA_DAY_ID, mCurrentDayId);
    }

    @Override
    protected void restoreInstanceState(final Bundle savedInstanceState) {
        super.restoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentDate = savedInstanceState.getLong(EXTRA_DATE,-1);
            mCurrentWeek = savedInstanceState.getInt(EXTRA_WEEK,-1);
            mCurrentDayId = savedInstanceState.getInt(EXTRA_DAY_ID,-1);
        }

        // Covers both a missing value (-1) and zero, falling back to the start of today.
        if (mCurrentDate <= 0) {
            mCurrentDate = Utils.getTodayStartTime().getTime();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The lookups below assume the view from the base class contains all these ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Initialize

        mRecyclerViewMenu = (RecyclerView) view.findViewById(R.id.nut_mplan_recycler);
        mRecyclerViewNutritionPlan = (RecyclerView) view.findViewById(R.id.list_my_own);

        // Clearing the caches makes the first data delivered to the new view differ from them, so
        // refreshMealPlan and the make-your-own observer rebind instead of skipping an equal list.
        mMyoMeals = null;
        mMealPlanResponseList = null;
        final LinearLayout nutritionLayout = (LinearLayout) view.findViewById(R.id.panel_date_control);
        final LinearLayout itemMyoLayout = (LinearLayout) view.findViewById(R.id.item_card_myo);

        final HorizontalDivider dividerTop = (HorizontalDivider) view.findViewById(R.id.top_divider);
        TypeUser type = ((CustomApplication) getActivity().getApplication()).getUserType();
        // Each branch sets the same make-your-own title, so the title does not depend on user
        // type.
        if(type == TypeUser.Fitness_Only){
            ((CustomItem) view.findViewById(R.id.nut_item_myo)).setTitle(getString(R.string.txt_make_your_own));
        }else if(type==TypeUser.Nutrition_Only){
            ((CustomItem) view.findViewById(R.id.nut_item_myo)).setTitle(getString(R.string.txt_make_your_own));
        }else{
            ((CustomItem) view.findViewById(R.id.nut_item_myo)).setTitle(getString(R.string.txt_make_your_own));
        }
        // Fixed size is set only when not in recipe mode.
        mRecyclerViewMenu.setHasFixedSize(isRecipe() ? false : true);
        mRecyclerViewMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewNutritionPlan.setHasFixedSize(isRecipe() ? false : true);
        mRecyclerViewNutritionPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.button_next_day).setOnClickListener(mNextListenerMyDna);
        view.findViewById(R.id.button_previous_day).setOnClickListener(mPreviousListenerMyDna);
        ((RecyclerView) view.findViewById(R.id.nut_mplan_recycler)).setNestedScrollingEnabled(false);
        // The button starts selected but invisible.
        addAllItem = (CustomItem) view.findViewById(R.id.button_add_today_to_shopping_list);
        addAllItem.setSelected(true);
        addAllItem.setVisibility(View.INVISIBLE);
        // The first dialog listener sends the request; the second does nothing, so the dialog only
        // closes.
        view.findViewById(R.id.button_add_today_to_shopping_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showPromptDialog(NutritionMealPlanFragment.this, R.string.add_today_shopping_list, false, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is sent when there are no ids or when the fragment has no
                        // context.
                        if (shoppingListIds != null) {
                            Context c = getContext();
                            if (c != null) {
                                // The progress bar is shown before the request and hidden again in
                                // both onResponse and onFailure.
                                Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
                                CustomApplication app = (CustomApplication) c.getApplicationContext();
                                ApiClient.IRequestCallback<AddAllResponse> requestCallback = new ApiClient.IRequestCallback<AddAllResponse>() {
                                    @Override
                                    public void onResponse(AddAllResponse response) {
                                        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
                                        // A toast appears only when the response carries a
                                        // message.
                                        if ( response.getMessage() != null) {
                                            Utils.showToastInfo(getActivity(), response.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Throwable throwable) {
                                        Utils.logError(statusCode, getClass().getName(), throwable);
                                        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
                                        Utils.showPromptDialog(NutritionMealPlanFragment.this, R.string.err_server_error, false);
                                    }
                                };
                                ApiClient.AddAllShoppingListRequest("https://service.example",
                                        requestCallback, app.getAccessToken(), shoppingListIds);
                            }
                        }
                    }
                }, new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
            }
        });
        return view;
    }

    /**
     * switchList runs first so the right list is visible before data arrives; both data sets are
     * refreshed whatever the mode, with results delivered to the observers in subscription.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Set the views
        View view = getView();
        FragmentActivity activity = getActivity();
        switchList(view);
        final CustomTextView dateTextView = ((CustomTextView)view.findViewById(R.id.text_date));
        if (mCurrentDate != -1) {
            dateTextView.setText(Utils.getDisplayDateString(activity, mCurrentDate));
        }

        mMainViewModel.refreshMealPlan();
        mMainViewModel.refreshMyoMealList();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the progress bar and requests make-your-own meals; the result goes to
     * mMyoMealsRequestCallback, which hides the bar.
     */
    private void queryMyoMeals() {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        final Context context = getContext();
        if (context != null) {
            final CustomApplication app = (CustomApplication) context.getApplicationContext();
            ApiClient.getMyoMeals("https://service.example", mMyoMealsRequestCallback, app.getAccessToken());
        }
    }

    /**
     * Sends week, day id, the meal of the given row and the chosen index; on success
     * MealPlanRefreshCallback writes the index back into mMealPlans, so row must be a valid index
     * there.
     */
    private void updatMealPlanIndex(int row, int index) {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        final Context context = getContext();
        if (context != null) {
            final CustomApplication app = (CustomApplication) context.getApplicationContext();
            ApiClient.updateMealPlanIndex("https://service.example", mMealPlanRefreshCallback, app.getAccessToken(),
                    mCurrentWeek, mCurrentDayId, mMealPlans.get(row).getMeal(), index);
        }
    }

    /**
     * Removes entries in place, walking backwards so a removal never shifts an entry not yet
     * checked, e.g. [A with 2 recipes, B with none, C with null recipes] becomes [A]. Returns the
     * same list it was given.
     */
    private List<MealPlan> removeEmptyMealPlans (List<MealPlan> originalMealPlans) {
        for (int i = originalMealPlans.size() - 1; i >= 0; i--) {
            List<Recipe> recipes = originalMealPlans.get(i).getRecipes();
            if (recipes ==  null || recipes.size() < 1) {
                originalMealPlans.remove(i);
            }
        }

        return originalMealPlans;
    }

    /**
     * Any current snackbar is dismissed after its dismiss callback is removed, so that dismissal
     * does not reset the selection. The row is stored in the shared action listener for the
     * refresh tap, and the new snackbar is registered with the activity so the next call can find
     * and replace it.
     */
    private void showSnackbar(@NonNull CustomCoordinatorLayoutActivity activity, int row) {
        final Snackbar snackbar = activity.getSnackbar();
        if (snackbar != null) {
            snackbar.removeCallback(mSnackbarDismissListener);
            snackbar.dismiss();
        }
        mSnackbarActionListener.setTag(row);

        final CustomApplication app = (CustomApplication) activity.getApplicationContext();
        final int textColor = ColorUtils.getNavigationTextColor(activity);
        final Snackbar snackbarView = Snackbar.make(activity.getCoordinateLayout(), R.string.nut_mplan_refresh_text, Snackbar.LENGTH_LONG)
                .setAction(R.string.refresh, mSnackbarActionListener)
                .setActionTextColor(textColor)
                .addCallback(mSnackbarDismissListener);

        final View view = snackbarView.getView();
        view.setBackground(Utils.getNavigationBackgroundDrawable(app));
        ((TextView) view.findViewById(android.support.design.R.id.snackbar_text)).setTextColor(textColor);

        snackbarView.show();
        activity.setSnackbar(snackbarView);
    }

    @Override
    protected void setViewColors(@NonNull View rootView) {
    }

    /**
     * Shows e.g. week 2, day 3 through the panel_weekday string only when both values are at least
     * 1, otherwise hides the text.
     */
    private void updateWeekDays(@NonNull View rootView) {
        final CustomTextView daysTextView = (CustomTextView) rootView.findViewById(R.id.text_weekdays);
        if (mCurrentWeek >= 1 && mCurrentDayId >= 1) {
            daysTextView.setText(getString(R.string.panel_weekday, mCurrentWeek, mCurrentDayId));
            daysTextView.setVisibility(View.VISIBLE);
        } else {
            daysTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getFragmentTitle() {
        return R.string.txt_nutrition_plan;
    }

    /**
     * Fitness-only users get the plain nutrition plan title; every other user type gets the DNA
     * nutrition plan title.
     */
    @Override
    protected String updateToolbarTitle() {
        TypeUser type = ((CustomApplication) getActivity().getApplication()).getUserType();
        return getString(type == TypeUser.Fitness_Only ? R.string.txt_nutrition_plan : R.string.txt_dna_nutrition_plan);
    }

    /**
     * Both observers use this fragment as lifecycle owner.
     */
    @Override
    protected void subscription() {
        // The first delivery creates the adapter from the cached list, which may still be null,
        // and the data set is then always replaced with the delivered meals and refreshed. The
        // equals check only decides whether to reattach the adapter, and it calls equals on
        // model.getMeals(), so that list must be non-null.
        mMainViewModel.getmLiveDataMyoMealListResponse().observe(this, new DataObserver<MyoMealListResponse>() {
            @Override
            public void onSuccess(MyoMealListResponse model) {
                mRecyclerViewNutritionPlan.setHasFixedSize(true);
                if (mMyoAdapter == null) {
                    mMyoAdapter = new MyoMealsAdapter(mRowOnClickListener, mMyoMeals);
                    mRecyclerViewNutritionPlan.setAdapter(mMyoAdapter);
                }else if(!model.getMeals().equals(mMyoMeals)){
                    mRecyclerViewNutritionPlan.setAdapter(mMyoAdapter);
                    mMyoAdapter.setDataSet(model.getMeals());
                }
                mMyoAdapter.setDataSet(model.getMeals());
                mMyoAdapter.notifyDataSetChanged();

                mMyoMeals = model.getMeals();
                }
                


            @Override
            public void onLoading() {

            }

            @Override
            public void onDirty() {

            }

            @Override
            public void onError(Integer r, String message) {
                Utils.showNetserverErrorDialog(getActivity() , r, message);
            }
        });

        // Data delivered with a loading state also goes to refreshMealPlan, so available plans
        // show before loading finishes.
        mMainViewModel.getmLiveDataMealPlan().observe(this, new DataObserver<List<MealPlanResponse>>() {
            @Override
            public void onSuccess(List<MealPlanResponse> model) {
                refreshMealPlan(model);

            }

            @Override
            public void onLoading() {
                Log.d("asb", "onSuccess:aa loading ");

            }

            @Override
            public void onDirty() {

            }

            @Override
            public void onError(Integer r, String message) {
                Utils.showNetserverErrorDialog(getActivity() , r, message);
            }

            @Override
            public void onLoading(List<MealPlanResponse> model) {
                refreshMealPlan(model);
            }
        });
    }

    /**
     * The day index defaults to 1, and null lists or lists equal to the cached one are ignored. A
     * new list clamps the index to its size, e.g. day 5 with a 3-day list becomes day 3. An empty
     * list is stored with mMaxDay 0 but the displayed rows are not rebound.
     */
    public void refreshMealPlan(List<MealPlanResponse> model){
        if(mCurrentDayIndex==null){
            mCurrentDayIndex = 1;
        }
        if (model != null){
            if(!model.equals(mMealPlanResponseList)) {
                mMealPlanResponseList = model;
                mMaxDay = mMealPlanResponseList.size();
                if (mMaxDay > 0) {
                    if (mCurrentDayIndex > mMaxDay) {
                        mCurrentDayIndex = mMaxDay;
                    }
                    updateMealPlanList(mCurrentDayIndex);
                }

            }
        }
    }

    /**
     * tag is the row set by showSnackbar; newIndex is the last index chosen by a tap, read back by
     * MealPlanRefreshCallback.
     */
    private class SnackbarActionListener implements View.OnClickListener {

        private int tag;
        private int newIndex = 0;

        public void setTag(int tag) {
            this.tag = tag;
        }

        public int getTag() {
            return this.tag;
        }

        int getNewIndex() {
            return newIndex;
        }

        @Override
        public void onClick(View view) {
            if (isResumed()) {
                // newIndex is kept in the field rather than passed through the request because the
                // success callback reads it from here; a second tap before the response arrives
                // overwrites it.
                newIndex = Utils.generateRandomValue(0,
                        mMealPlans.get(tag).getRecipes().size(), mMealPlans.get(tag).getMealIndex());

                updatMealPlanIndex(tag, newIndex);
            }
        }
    }

    /**
     * Handles the direct make-your-own request and binds its result to nut_mplan_recycler, the
     * same view the recipe list uses.
     */
    private class MyoMealsRequestCallback implements ApiClient.IRequestCallback<MyoMealListResponse> {

        /**
         * Creates the adapter once from mMyoMeals; later calls reattach it and replace its data.
         */
        private void populateList(@NonNull RecyclerView rv) {
            if (mMyoAdapter == null) {
                mMyoAdapter = new MyoMealsAdapter(mRowOnClickListener, mMyoMeals);
                rv.setAdapter(mMyoAdapter);
            } else {
                rv.setAdapter(mMyoAdapter);
                mMyoAdapter.setDataSet(mMyoMeals);
                mMyoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponse(MyoMealListResponse response) {
            final View rootView = getView();
            // Views are only touched while resumed and attached; the progress bar is hidden either
            // way.
            if (isResumed() && rootView != null) {
                final RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.nut_mplan_recycler);
                rv.setHasFixedSize(true);

                // A missing response or meal list shows an error prompt and empties any cached
                // list, so an empty list is displayed.
                if (response != null && response.getMeals() != null) {
                    mMyoMeals = response.getMeals();
                } else {
                    Utils.showPromptDialog(NutritionMealPlanFragment.this, R.string.err_server_error, false);

                    // clear the list in case it is not empty
                    if (mMyoMeals != null) {
                        mMyoMeals.clear();
                    }
                }

                // always initialize an empty list
                if (mMyoMeals == null) {
                    mMyoMeals = new ArrayList<>();
                }

                // populate the list
                populateList(rv);
                updateWeekDays(rootView);
            }

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);

        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            Utils.logError(statusCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionMealPlanFragment.this, R.string.err_server_error, false);

            // populate the list with the current data set
            final View rootView = getView();
            if (rootView != null) {
                final RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.nut_mplan_recycler);

                populateList(rv);
                updateWeekDays(rootView);
            }
        }

    }

    /**
     * Writes the index chosen by the last snackbar tap into the meal plan at the stored row, then
     * redraws the recipe list.
     */
    private class MealPlanRefreshCallback implements ApiClient.IRequestCallback<RefreshRecipeResponse> {

        @Override
        public void onResponse(RefreshRecipeResponse response) {
            if (isResumed()) {
                mMealPlans.get(mSnackbarActionListener.getTag()).setMealIndex(mSnackbarActionListener.getNewIndex());
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            Utils.logError(statusCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionMealPlanFragment.this, R.string.err_server_error, false);
        }

    }

}
