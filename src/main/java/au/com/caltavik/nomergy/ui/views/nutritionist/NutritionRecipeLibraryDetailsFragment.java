/*
 * Variant of the recipe-details screen that reports a different title resource. Loading, display,
 * button handling and the refresh chain all come from NutritionRecipeDetailsFragment unchanged.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.os.Bundle;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.viewmodels.RecipeWrapper;

public class NutritionRecipeLibraryDetailsFragment extends NutritionRecipeDetailsFragment {

    public NutritionRecipeLibraryDetailsFragment() {
    }

    @Override
    public int getFragmentTitle() {
        return R.string.recipe_title;
    }

    /**
     * Creates the fragment with a newly made, empty argument bundle and returns it typed as the
     * base class.
     */
    public static NutritionRecipeDetailsFragment newInstance(RecipeWrapper recipe,
                                                             String resourceId,
                                                             long currentDate,
                                                             int receiptNume,
                                                             int currentWeek,
                                                             long mealType,
                                                             int current,
                                                             int count,
                                                             int typeIndex) {


        NutritionRecipeLibraryDetailsFragment fragment = new NutritionRecipeLibraryDetailsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }



}
