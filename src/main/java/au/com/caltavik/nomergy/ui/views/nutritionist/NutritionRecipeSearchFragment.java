/*
 * Lets the user pick a meal type, dietary requirements and search keywords, then opens a results
 * fragment built from those choices. The picker options come from a filter response cached on the
 * application object. On resume, the cached response fills the UI at once; if there is none, a
 * progress bar is shown and the filters are requested, and the callback fills the UI and stores
 * the response in the cache. updateUI turns filter 0 into meal options and filter 1 into dietary
 * options, then wires the picker dialogs and the search button. The current selections live in
 * fields, so they outlast repeated calls to updateUI.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.nutritionist.GetFilterResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.databinding.FragmentRecipeLibraryBinding;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.PopupPickupMultiSelectFragment;
import au.com.caltavik.nomergy.ui.viewmodels.PopupPickupSingleSelectFragment;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments contains operation to start search recipes
 */

public class NutritionRecipeSearchFragment extends NomergyFragment {


    FragmentRecipeLibraryBinding mBinding;
    /**
     * Picker option arrays, filled only by updateUI from the filter response; they stay null until
     * filters arrive, and the picker click listeners that read them are also set there.
     */
    String[] mealOption = null;
    String[] dietaryOption = null;
    String[] caloriesMinOption = null;
    String[] caloriesMaxOption = null;

    /**
     * Current selections handed to the results fragment. dietarytype starts as an empty list, so a
     * search run without opening the dietary picker passes no dietary filters rather than null.
     */
    String mealtype = null;
    List<String> dietarytype = new ArrayList<>();
    String caloriesMin = null;
    String caloriesMax = null;

    @Override
    public int getFragmentTitle() {
        return R.string.recipe_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getArguments();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_recipe_library, container, false);
        // Marks the search button as selected so it is drawn in its selected state.
        mBinding.buttonStartSearch.setSelected(true);
        // Only the dietary picker gets placeholder text here; the meal type text is set in
        // updateUI once options exist.
        mBinding.spinnerViewDietaryRequirement.setText(getString(R.string.select));
        // A single tinted arrow, rotated 270 degrees, is built once and reused as the end drawable
        // of all four picker views.
        Drawable viewDrawable = Utils.getDrawable(getContext(),
                R.drawable.cell_left_arrow,
                ColorUtils.getSelectedColor(getContext()));
        Drawable rotatedViewDrawable = Utils.getRotateDrawable(viewDrawable, 270);

        mBinding.spinnerViewChooseMealType.setCompoundDrawablesWithIntrinsicBounds(null, null, rotatedViewDrawable, null);
        mBinding.spinnerViewDietaryRequirement.setCompoundDrawablesWithIntrinsicBounds(null, null, rotatedViewDrawable, null);
        mBinding.spinnerViewMinCalories.setCompoundDrawablesWithIntrinsicBounds(null, null, rotatedViewDrawable, null);
        mBinding.spinnerViewMaxCalories.setCompoundDrawablesWithIntrinsicBounds(null, null, rotatedViewDrawable, null);

        // Chosen dietary requirements are shown in a two-column grid.
        mBinding.recyclerDietary.setLayoutManager(new GridLayoutManager(getContext(), 2));

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        //get recipe filter
        GetFilterResponse getFilterResponse = ((CustomApplication) getActivity().getApplication()).getRecipeFilter();

        // A null cache means no filter response has been stored in this application yet. The
        // request is sent only when a context exists, and RecipeFilterCallback hides the progress
        // bar on both success and failure.
        if (getFilterResponse == null) {
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
            Context context = getContext();
            if (context != null) {
                CustomApplication app = (CustomApplication) context.getApplicationContext();
                ApiClient.getRecipeFilters("https://explore-action-plans.example", new RecipeFilterCallback(), app.getAccessToken());
            }
        } else {
            updateUI(getFilterResponse);
        }
    }

    /**
     * Expects at least two filters and a non-empty meal option list, because index 0 is read
     * directly. The option arrays are rebuilt on every call, but an earlier user choice is kept.
     */
    private void updateUI(GetFilterResponse getFilterResponse) {
        List<String> setForMealOption = getFilterResponse.getFilters().get(0).getOptions();
        List<String> setForDietaryOption = getFilterResponse.getFilters().get(1).getOptions();
        mealOption = setForMealOption.toArray((new String[setForMealOption.size()]));
        dietaryOption = setForDietaryOption.toArray((new String[setForDietaryOption.size()]));

        // Meal type defaults to the first option only on first load. For example, if options are
        // [Breakfast, Lunch] and the user chose Lunch, a later resume still shows Lunch.
        if (mealtype == null) {
            mealtype = mealOption[0];
        }
        mBinding.spinnerViewChooseMealType.setText(mealtype);
        mBinding.spinnerViewChooseMealType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupPickupSingleSelectFragment.newInstance(
                        getString(R.string.recipe_lib_meal_type),
                        mealOption,
                        new PopupPickupSingleSelectFragment.SingleChoiceDialogClickItemListener() {
                            @Override
                            public void onSelectItem(int idx, String str) {
                                // Both the label and the field change, so the label always shows
                                // what the search will send.
                                mBinding.spinnerViewChooseMealType.setText(str);
                                mealtype = str;
                            }
                        }
                ).show(getChildFragmentManager(), "meal type");
            }
        });
        mBinding.spinnerViewDietaryRequirement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupPickupMultiSelectFragment.newInstance(
                        getString(R.string.recipe_lib_dietary_requirements),
                        dietaryOption,
                        new PopupPickupMultiSelectFragment.MultiChoiceDialogClickItemListener() {
                            @Override
                            public void GetSelectedChoicesListerer(List<String> selectedChoices) {
                                // Every confirmed selection replaces the adapter, and the field
                                // takes that same list, so the grid and the search criteria stay
                                // in step.
                                MyDietaryItemRecyclerViewAdapter myDietaryItemRecyclerViewAdapter = new MyDietaryItemRecyclerViewAdapter(getContext(), selectedChoices);
                                mBinding.recyclerDietary.setAdapter(myDietaryItemRecyclerViewAdapter);
                                dietarytype = selectedChoices;
                            }
                        }
                ).show(getChildFragmentManager(), "dietary");
            }
        });
        mBinding.buttonStartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    // Blank or whitespace-only text becomes null. For example, "  " is sent as
                    // null, while " soup " is sent unchanged.
                    String mKeyWords = mBinding.editSearchKeyWords.getText().toString();
                    if (mKeyWords.trim().equals("")) {
                        mKeyWords = null;
                    }

                    // newInstance needs an ArrayList, but the dialog may hand back any List, so
                    // its items are copied into a fresh ArrayList.
                    ArrayList<String> copyArray = new ArrayList<>();
                    copyArray.addAll(dietarytype);
                    activity.stackFragment(NutritionSearchRecipesListFragment.newInstance(mealtype, copyArray, caloriesMin, caloriesMax, mKeyWords));
                }
            }
        });
    }

    /**
     * Receives the result of the filter request made in onResume and hides the progress bar in
     * both outcomes.
     */
    private class RecipeFilterCallback implements ApiClient.IRequestCallback<GetFilterResponse> {

        @Override
        public void onFailure(int code, Throwable t) {
            Utils.logError(code, getClass().getName(), t);

            // The progress bar is hidden before the error prompt so it does not stay on screen
            // behind the dialog.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionRecipeSearchFragment.this, R.string.err_server_error, false);
        }

        @Override
        public void onResponse(GetFilterResponse response) {
            getView();
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            if (response.isSuccessResponse()) {
                // If the fragment has been detached before the response arrives, it returns
                // without touching views, and the response is not cached.
                if (NutritionRecipeSearchFragment.this.getActivity() == null) {
                    return;
                }
                NutritionRecipeSearchFragment.this.updateUI(response);
                // Caching the response lets later resumes skip the network request and call
                // updateUI directly.
                CustomApplication application = (CustomApplication) NutritionRecipeSearchFragment.this.getActivity().getApplication();
                application.setRecipeFilter(response);
            } else {
                Utils.showPromptDialog(NutritionRecipeSearchFragment.this, R.string.err_server_error, false);
            }

        }
    }
}
