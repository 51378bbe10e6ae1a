/*
 * Shows one RecyclerView holding either the user's favourite recipes or make-your-own (MYO) items,
 * or the results of a recipe library search, and lets a long press remove an entry. The mode is
 * UI_MODE_RECIPE_LIBRARY when the fragment carries search arguments and UI_MODE_FAVORITE
 * otherwise, while the inherited tab index mCurrentList picks recipes or MYO. On each onStart the
 * parent first adjusts panels through setViewColors, then switchList sends a request through
 * ApiClient. The matching callback stores the result in mRecipeList or mMyoList and binds it to an
 * adapter that is reused across responses. Row taps push a details fragment, and a delete from the
 * long-press menu sends a request whose own callback removes the captured item and refreshes the
 * adapter.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoFavourite;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoFavouritesResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.Recipe;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RecipeFavouritesListResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.FavouritesAdapter;
import au.com.caltavik.nomergy.ui.viewmodels.MyoFavouritesAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class NutritionFavouritesFragment extends NutritionFragment {
    /**
     * Each adapter is created on the first response for its list and then reused, taking new data
     * through setData; mAdapter serves both recipe modes and mMyoAdapter serves the MYO list.
     */
    private FavouritesAdapter mAdapter;
    private MyoFavouritesAdapter mMyoAdapter;

    /**
     * Bundle keys that newInstance writes the search filters under and onCreateView reads them
     * back from.
     */
    public static  String ARG_mealType="arg-mealtype";
    public static  String ARG_dietary="arg-dietary";
    public static  String ARG_calMin="arg-calMin";
    public static  String ARG_calMax="arg-calMax";
    public static  String ARG_keywords="arg-keywords";

    /**
     * Search filters for library mode, copied from the arguments in onCreateView and passed
     * unchanged to postSearchRecipeLibary; they stay null in favourites mode.
     */
    public  String mealType;
    public List<String> arrayDietary;
    public String calMin;
    public String calMax;
    public String keyWords;

    /**
     * Values for mViewMode: FAVORITE lists saved favourites with recipe and MYO tabs, while
     * RECIPE_LIBRARY lists search results with the MYO card, padding and shopping-list button
     * hidden.
     */
    public static int UI_MODE_FAVORITE = 1;
    public static int UI_MODE_RECIPE_LIBRARY = 2;

    /**
     * The list requests share one callback per list type, unlike the delete requests below, which
     * each get a new callback.
     */
    private final NutritionFavouritesFragment.FavouritesRequestCallback mFavouritesRequestCallback = new NutritionFavouritesFragment.FavouritesRequestCallback();
    private final NutritionFavouritesFragment.MyoFavouritesRequestCallback mMyoFavouritesRequestCallback = new NutritionFavouritesFragment.MyoFavouritesRequestCallback();
    public int mViewMode = UI_MODE_FAVORITE;
    /**
     * Data behind the adapters, null until the first response and indexed by the position each row
     * carries in its tag.
     */
    private List<Recipe> mRecipeList = null;
    private List<MyoFavourite> mMyoList = null;

    /**
     * Builds a library-search instance; the filters go into the arguments so onCreateView can read
     * them back.
     */
    public static NutritionFavouritesFragment newInstance(
            String mealType
            ,ArrayList<String> mDietary
            ,String calMin
            ,String calMax
            ,String keywords){
        Bundle bundle = new Bundle();

        NutritionFavouritesFragment fragment = new NutritionFavouritesFragment();
        bundle.putString(ARG_mealType, mealType);
        bundle.putStringArrayList(ARG_dietary,mDietary);
        bundle.putString(ARG_calMin,calMin);
        bundle.putString(ARG_calMax,calMax);
        bundle.putString(ARG_keywords,keywords);

        fragment.setmViewMode(UI_MODE_RECIPE_LIBRARY);
        fragment.setArguments(bundle);
        return fragment;
    }
    public int getmViewMode() {
        return mViewMode;
    }

    /**
     * Builds a favourites instance that opens on the MYO tab (IDX_MYO is 1); a tab saved in
     * instance state and restored in onCreate replaces this.
     */
    public static NutritionFavouritesFragment newInstanceTab2() {
        NutritionFavouritesFragment fragment = new NutritionFavouritesFragment();
        fragment.mCurrentList=1;
        return fragment;
    }

    @Override
    protected void switchList(@NonNull View view) {
        queryFavouritesList();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nutrition_mealplan;
    }

    @Override
    protected void setViewColors(@NonNull View view) {
        view.findViewById(R.id.panel_date_control).setVisibility(View.GONE);
        view.findViewById(R.id.nut_mplan_padding).setVisibility(View.VISIBLE);

        if(mViewMode==UI_MODE_RECIPE_LIBRARY){
            view.findViewById(R.id.nut_mplan_padding).setVisibility(View.GONE);
            view.findViewById(R.id.item_card_myo).setVisibility(View.GONE);
            view.findViewById(R.id.button_add_today_to_shopping_list).setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates the layout and wires the recipe and MYO tabs before the arguments
        // are read.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            this.mealType=getArguments().getString(ARG_mealType);
            this.arrayDietary=getArguments().getStringArrayList(ARG_dietary);
            this.calMin=getArguments().getString(ARG_calMin);
            this.calMax=getArguments().getString(ARG_calMax);
            this.keyWords=getArguments().getString(ARG_keywords);
            // Fields start at their defaults whenever the fragment object is created, so the mode
            // is derived again here from the arguments; any arguments at all mean library mode.
            this.mViewMode=UI_MODE_RECIPE_LIBRARY;

        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.nut_mplan_recycler);
        // Each response rebinds the whole list, so its size is not fixed.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setScrollbarFadingEnabled(false);

        // Favourites mode sets the two tab labels; the casts need both ids to be CustomItem views,
        // as the parent's refreshSelectionColor also does.
        if(mViewMode==UI_MODE_FAVORITE){
            ((CustomItem)view.findViewById(R.id.nut_item_recipe)).setTitle(getString(R.string.txt_recipes));
            ((CustomItem)view.findViewById(R.id.nut_item_myo)).setTitle(getString(R.string.txt_make_your_own));
            ((CustomItem)view.findViewById(R.id.button_add_today_to_shopping_list)).setVisibility(View.GONE);
        }
        // top_divider is hidden only here; setViewColors hides the other three views again on each
        // onStart.
        if(mViewMode==UI_MODE_RECIPE_LIBRARY){
            view.findViewById(R.id.nut_mplan_padding).setVisibility(View.GONE);
            view.findViewById(R.id.item_card_myo).setVisibility(View.GONE);
            view.findViewById(R.id.button_add_today_to_shopping_list).setVisibility(View.GONE);
            view.findViewById(R.id.top_divider).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onStart() {
        // super.onStart calls setViewColors before the list request starts.
        super.onStart();
        switchList(getView());
    }

    private void queryFavouritesList() {
        // The progress bar is shown before the request and hidden again in the callback's
        // onResponse or onFailure.
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        Context context = getContext();
        if (context != null) {
            CustomApplication app = ((CustomApplication) context.getApplicationContext());
            // The recipe tab in favourites mode fetches favourites, the recipe tab in library mode
            // posts the search filters, and the MYO tab fetches MYO favourites; both recipe paths
            // report to mFavouritesRequestCallback.
            if (isRecipe()) {
                if(mViewMode==UI_MODE_FAVORITE){
                    ApiClient.getRecipeFavouritesList("https://explore-action-plans.example", mFavouritesRequestCallback, app.getAccessToken());
                }else{
                    ApiClient.postSearchRecipeLibary("https://explore-action-plans.example", mFavouritesRequestCallback, app.getAccessToken(),
                            this.mealType,
                            this.arrayDietary,
                            this.calMin,
                            this.calMax,
                            this.keyWords
                            );
                }
            } else {
                ApiClient.getMyoFavourites("https://explore-action-plans.example", mMyoFavouritesRequestCallback, app.getAccessToken());
            }
        }
    }

    /**
     * Removes one entry on the server: a recipe by slug through sendUpdateRecipeFavourite, or a
     * MYO item by id through deleteMyoFavourite. position must index the current list, which the
     * long-press listener checks before it opens the menu.
     */
    private void updateFavourite(int position) {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        Context context = getContext();
        if (context != null) {
            CustomApplication app = ((CustomApplication) context.getApplicationContext());
            if (isRecipe()) {
                // Each request gets its own callback, which keeps the row it was sent for.
                UpdateRecipeFavouriteCallback callback = new UpdateRecipeFavouriteCallback();
                callback.setRow(position);
                ApiClient.sendUpdateRecipeFavourite("https://explore-action-plans.example", callback,
                        app.getAccessToken(), mRecipeList.get(position).getSlug());
            } else {
                DeleteMyoFavouriteCallback callback = new DeleteMyoFavouriteCallback();
                callback.setRow(position);
                ApiClient.deleteMyoFavourite("https://explore-action-plans.example", callback,
                        app.getAccessToken(), mMyoList.get(position).getId());
            }
        }
    }
    /**
     * Row tap handler shared by both adapters; each row view must carry its list position as an
     * Integer tag.
     */
    private final View.OnClickListener mRowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MainActivity home = (MainActivity) getActivity();
            int position = (Integer) view.getTag();
            if (home != null) {
                NomergyFragment fragment = null;
                if (isRecipe()) {
                    // The size check ignores a tap whose position no longer fits the current list,
                    // for example after a row was removed.
                    if (mRecipeList != null && mRecipeList.size() > position) {
                        String title = ((CustomTextView) view.findViewById(R.id.item_title)).getText().toString();
                        // Both modes open the same recipe details screen for the tapped Recipe.
                        fragment = (mViewMode==UI_MODE_FAVORITE)?NutritionRecipeDetailsFragment.newInstance(
                                mRecipeList.get(position)):NutritionRecipeDetailsFragment.newInstance(
                                mRecipeList.get(position)
                        );
                        Log.d("app-log", "NutritionFavouritesFragment mRowOnClickListener isRecipe:" + fragment);
                    }
                } else {
                    if (mMyoList != null && mMyoList.size() > position) {
                        MyoFavourite item = mMyoList.get(position);
                        // MYO details are built from the item's id, meal and name.
                        fragment = MyoFavouriteDetailsFragment.newInstance(item.getId(), item.getMeal(), item.getName());
                        Log.d("app-log", "NutritionFavouritesFragment mRowOnClickListener isMyo:" + fragment);
                    }
                }
                // fragment stays null when the position is out of range, so nothing is pushed.
                if (fragment != null) {
                    home.stackFragment(fragment);
                }
            }
        }
    };
    /**
     * Long-press handler for both adapters; it opens the delete menu only when the tagged position
     * is valid for the current tab's list and the activity is present.
     */
    private final View.OnLongClickListener mLongpressListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            MainActivity home = (MainActivity) getActivity();
            final int position = (Integer) view.getTag();
            if ((isRecipe() && mRecipeList != null && mRecipeList.size() > position)
                    || (!isRecipe() && mMyoList != null && mMyoList.size() > position)) {
                if (home != null) {
                    // The theme wrapper applies the deletePopupMenu style to the popup.
                    Context wrapper = new ContextThemeWrapper(getContext(), R.style.deletePopupMenu);
                    PopupMenu popup = new PopupMenu(wrapper, view, Gravity.RIGHT);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Only the delete item does anything; position is the one captured
                            // when the long press happened.
                            if (menuItem.getItemId() == R.id.navigation_delete) {
                                updateFavourite(position);
                            }
                            return false;
                        }
                    });
                    popup.inflate(R.menu.men_shopping_list_option);
                    popup.show();
                }
            }
            // Returning true consumes the long press, so no click reaches mRowOnClickListener
            // when the finger lifts.
            return true;
        }
    };

    public void setmViewMode(int viewMode) {
        this.mViewMode = viewMode;
    }

    @Override
    public int getFragmentTitle(){
        if(mViewMode==UI_MODE_FAVORITE){
            return R.string.favourites;
        }
        return R.string.recipe_search_result;
    }

    /**
     * Binds the MYO favourites response. The result is dropped unless the fragment is resumed, but
     * the progress bar is hidden in every case.
     */
    private class MyoFavouritesRequestCallback implements ApiClient.IRequestCallback<MyoFavouritesResponse> {
        @Override
        public void onResponse(MyoFavouritesResponse data) {
            if (isResumed()) {
                View view = getView();
                if (data == null) {
                    Utils.showPromptDialog(NutritionFavouritesFragment.this, R.string.err_server_error, false);
                } else if (view != null) {
                    // A null favourites list becomes an empty list, so the adapter and later
                    // lookups always get a list.
                    mMyoList = data.getFavourites();
                    if (mMyoList == null) {
                        mMyoList = new ArrayList<>();
                    }
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.nut_mplan_recycler);
                    // Detaching the adapter and attaching it again makes the RecyclerView rebind
                    // every row from the new data.
                    recyclerView.setAdapter(null);

                    if (mMyoAdapter == null) {
                        mMyoAdapter = new MyoFavouritesAdapter(mRowOnClickListener, mLongpressListener, mMyoList);
                    } else {
                        mMyoAdapter.setData(mMyoList);
                    }

                    recyclerView.setAdapter(mMyoAdapter);
                }
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            Utils.logError(statusCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionFavouritesFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Handles both the favourites response and the library-search response, which share this
     * response type.
     */
    private class FavouritesRequestCallback implements ApiClient.IRequestCallback<RecipeFavouritesListResponse> {
        @Override
        public void onResponse(RecipeFavouritesListResponse data) {
            if (isResumed()) {
                View view = getView();
                if (data == null) {
                    Utils.showPromptDialog(NutritionFavouritesFragment.this, R.string.err_server_error, false);
                } else if (view != null) {
                    // Library results win when both fields are set. When neither is set, the
                    // previous mRecipeList is kept, or an empty list is used if there was none.
                    if(data.getRecipes()!=null){
                        mRecipeList = data.getRecipes();
                    }
                    if(data.getRecipesFromLibary()!=null){
                        mRecipeList = data.getRecipesFromLibary();
                    }
                    if (mRecipeList != null) {
                        for(Recipe r:mRecipeList){
                                // Favourites are flagged as favourite and have perfectFor cleared;
                                // search results get perfectFor set to the mealType that was
                                // searched.
                                if(mViewMode==UI_MODE_FAVORITE){
                                    r.setFavourite(true);
                                    r.setPerfectFor(null);
                                }
                                if(mViewMode==UI_MODE_RECIPE_LIBRARY){r.setPerfectFor(mealType);}

                        }
                    } else {
                        mRecipeList = new ArrayList<>();
                    }
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.nut_mplan_recycler);
                    recyclerView.setAdapter(null);

                    if (mAdapter == null) {
                        mAdapter = new FavouritesAdapter(mRowOnClickListener, mLongpressListener, mRecipeList);
                    } else {
                        mAdapter.setData(mRecipeList);
                    }

                    recyclerView.setAdapter(mAdapter);
                }
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            Utils.logError(statusCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionFavouritesFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * One instance per delete request. setRow must run before the request is sent, so that the
     * recipe is captured while position still matches mRecipeList.
     */
    private class UpdateRecipeFavouriteCallback implements ApiClient.IRequestCallback<Void> {
        /**
         * row is used only in the log line; removal goes by the captured item.
         */
        private int row;
        private Recipe item;

        void setRow(int row) {
            this.row = row;
            this.item = mRecipeList.get(row);
        }

        @Override
        public void onResponse(Void data) {
            View view = getView();
            Log.d("app-log","UpdateRecipeFavouriteCallback"+row);
            if (isResumed() && view != null) {
                // Removes the recipe captured when the request was sent; if the list was replaced
                // in between, nothing is removed. The whole list is then rebound.
                mRecipeList.remove(item);
                mAdapter.notifyDataSetChanged();
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            Utils.logError(statusCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionFavouritesFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * MYO version of UpdateRecipeFavouriteCallback: setRow captures the item, and a successful
     * response removes that item from mMyoList and refreshes mMyoAdapter.
     */
    private class DeleteMyoFavouriteCallback implements ApiClient.IRequestCallback<Void> {
        private MyoFavourite item;

        void setRow(int row) {
            this.item = mMyoList.get(row);
        }

        @Override
        public void onResponse(Void data) {
            View view = getView();
            if (isResumed() && view != null) {
                // List.remove(Object) matches by equals, so an entry is removed only if the
                // current list holds one equal to the captured item.
                mMyoList.remove(item);
                mMyoAdapter.notifyDataSetChanged();
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int statusCode, Throwable throwable) {
            Utils.logError(statusCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionFavouritesFragment.this, R.string.err_server_error, false);
        }
    }
}
