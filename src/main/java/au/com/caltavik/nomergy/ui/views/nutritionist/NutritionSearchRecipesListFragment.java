/*
 * Shows the recipes that match search criteria passed in as fragment arguments. newInstance packs
 * the criteria into a Bundle, and onCreateView unpacks them into a SearchFilter. onStart asks the
 * shared view model to search, and subscription observes the view model's search results and fills
 * the list. The success handler stores the results in mRecipeList, and the row click listener
 * reads that same list to open the details of the tapped recipe.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.nutritionist.Recipe;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RecipeFavouritesListResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.mydna.general.DataObserver;
import au.com.caltavik.nomergy.ui.viewmodels.FavouritesAdapter;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

import java.util.ArrayList;
import java.util.List;

public class NutritionSearchRecipesListFragment extends NomergyFragment {

    /**
     * Bundle keys shared by newInstance and onCreateView; a key changed in one place must match
     * the other.
     */
    public static String ARG_mealType = "arg-mealtype";
    public String mealType;
    public static String ARG_dietary = "arg-dietary";
    public List<String> arrayDietary;
    public static String ARG_calMin = "arg-calMin";
    public static String ARG_calMax = "arg-calMax";
    public String calMin;
    public String calMax;
    public static String ARG_keywords = "arg-keywords";
    public String keyWords;

    /**
     * Null strings are stored as given, so a null keyword or calorie bound arrives as null in
     * onCreateView.
     */
    public static NutritionSearchRecipesListFragment newInstance(String mealType, ArrayList<String> dietaryType, String calMin, String calMax, String mKeyWords) {
        Bundle args = new Bundle();
        NutritionSearchRecipesListFragment fragment = new NutritionSearchRecipesListFragment();
        args.putString(ARG_mealType, mealType);
        args.putStringArrayList(ARG_dietary, dietaryType);
        args.putString(ARG_calMin, calMin);
        args.putString(ARG_calMax, calMax);

        args.putString(ARG_keywords, mKeyWords);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_list, container, false);
        if (getArguments() != null) {
            mealType = getArguments().getString(ARG_mealType);
            arrayDietary = getArguments().getStringArrayList(ARG_dietary);
            calMin = getArguments().getString(ARG_calMin);
            calMax = getArguments().getString(ARG_calMax);
            keyWords = getArguments().getString(ARG_keywords);
            // The filter gets its own copy of the dietary list. mSearchFilter stays null if the
            // fragment was created without arguments.
            mSearchFilter = new SearchFilter(mealType,new ArrayList<String>( arrayDietary), calMin, calMax, keyWords);
        }
        // Set up the list
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        // Rows can differ in size, and nested scrolling is turned off so the list scrolls within
        // its parent layout.
        list.setHasFixedSize(false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setNestedScrollingEnabled(false);
        list.setScrollbarFadingEnabled(false);
        return view;
    }


    private List<Recipe> mRecipeList = null;
    private FavouritesAdapter mAdapter;
    private SearchFilter mSearchFilter;

    @Override
    public void onStart() {
        super.onStart();
        // The search runs on every onStart, so returning from a details screen fetches the results
        // again.
        mMainViewModel.searchRecipes(mSearchFilter);
    }


    @Override
    protected void subscription() {
        mMainViewModel.getmLiveDataRecipesSearchList().observe(this, new DataObserver<RecipeFavouritesListResponse>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(RecipeFavouritesListResponse data) {
                mRecipeList = data.getRecipesFromLibary();
                View view = getView();
                RecyclerView resultsView = (RecyclerView) view.findViewById(R.id.list);
                // Detaching and reattaching the adapter makes the list rebind all rows, even when
                // the existing adapter is reused.
                resultsView.setAdapter(null);
                if (mAdapter == null) {
                    // The first result creates the adapter with the row listener; later results
                    // only replace its data.
                    mAdapter = new FavouritesAdapter(mRowOnClickListener, null, data.getRecipesFromLibary());
                } else {
                    mAdapter.setData(mRecipeList);
                }
                resultsView.setAdapter(mAdapter);
            }

            @Override
            public void onError(Integer errorCode, String errorMessage) {
                Utils.showNetserverErrorDialog(getContext(), errorCode, errorMessage);
            }

            @Override
            public void onDirty() {

            }
        });

    }

    @Override
    public int getFragmentTitle() {
        return R.string.recipe_search_result;
    }



    private final View.OnClickListener mRowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity activity = (MainActivity) getActivity();
            //noinspection ConstantConditions
            int idx = (Integer) v.getTag();
            if (activity != null) {
                NutritionRecipeDetailsFragment detailsFragment = NutritionRecipeDetailsFragment.newInstance(mRecipeList.get(idx));
                // The details screen is stacked only when newInstance returns a fragment and the
                // activity is still attached.
                if (detailsFragment != null) {
                    activity.stackFragment(detailsFragment);
                }
            }
        }
    };

}
