/*
 * Shows one recipe's details screen. A Recipe is taken from saved state or the factory arguments,
 * and its title, meal label, favourite icon and image are shown at once. On every start the
 * fragment asks the API for the full details, then fills in yield, time, nutrition, ingredients
 * and numbered method steps. One click listener sends the buttons to favourite toggling,
 * shopping-list adding, sharing and a refresh chain (update meal-plan index, re-fetch the meal
 * plan, re-query details). Each request shows the activity's progress bar, and its callback hides
 * it again; failures also log the error and show a server-error prompt.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlan;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlanResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.Recipe;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RecipeDetails;
import au.com.caltavik.nomergy.apilib.models.nutritionist.RefreshRecipeResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import com.bumptech.glide.Glide;

import org.apache.commons.lang3.StringUtils;

public class NutritionRecipeDetailsFragment extends NomergyFragment {

    /**
     * Bundle key used both for the factory arguments and for saved instance state, so
     * restoreInstanceState reads either bundle with the same key.
     */
    protected static final String EXTRA_RECIPES = "extra-recipes";
    // QueryCallback
    private final QueryRecipeDetailCallback mQueryRecipeDetailCallback =
            new QueryRecipeDetailCallback();
    // UpdateFavouriteCallback
    private final UpdateRecipeFavouriteCallback mUpdateRecipeFavouriteCallback =
            new UpdateRecipeFavouriteCallback();
    // AddToShoppingListCallback
    private final AddRecipeToShoppingListCallback mAddRecipeToShoppingListCallback =
            new AddRecipeToShoppingListCallback();
    /**
     * Date sent to getMealPlan when the refresh chain re-fetches the plan.
     */
    private long mCurrentDate = -1;
    /**
     * Upper bound handed to Utils.generateRandomValue in refreshRecipe, with 0 as the lower bound
     * and the current index as the third argument.
     */
    private int mReceiptNume = 0;
    /**
     * Meal type, week and day together name the meal-plan slot whose index updateMealPlanIndex
     * changes.
     */
    private String mMealType = "";
    private int mCurrentWeek = 0;
    private int mCurrentDayId = 0;
    /**
     * Index of the shown recipe within its meal plan's recipe list. refreshRecipe replaces it with
     * a random pick, and MealPlanRequestCallback then overwrites it with the server's meal index.
     */
    private int mCurrentIndex = 0;
    /**
     * Selects which entry of the re-fetched response.getMealPlans() list the refresh chain reads.
     */
    private int mTypeIndex = 0;
    /**
     * Set from the details response; sharing reads the view tag rather than this field.
     */
    private String mShareCode = "";
    /**
     * Callbacks for the two later steps of the refresh chain.
     */
    private final MealPlanRefreshCallback mMealPlanRefreshCallback =
            new MealPlanRefreshCallback();
    private final MealPlanRequestCallback mMealPlanRequestCallback =
            new MealPlanRequestCallback();

    // OnCLickListener
    private final View.OnClickListener mControlListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All four buttons share this listener, so the action is chosen by the clicked view's
            // id.
            int id = v.getId();
            if (id == R.id.nut_recipe_favourite) {
                updateRecipeFavourite();
            } else if (id == R.id.nut_recipe_add_to_shoppinglist) {
                addRecipeToShoppingList();
            } else if (id == R.id.nut_recipe_refresh) {
                refreshRecipe();
            } else if (id == R.id.nut_recipe_share) {
                // The tag is set from the details' slug_encrypt in updateViewsWithDetails. Before
                // details arrive it is null, so tapping share does nothing.
                final String shareCode = (String)v.getTag();
                if (shareCode != null) {
                    String output = Utils.formUrl(getActivity(), "/recipe-share/" + shareCode);
                    Utils.share(getActivity(), null, output);
                }
            }
        }
    };
    private Recipe mRecipe = null;

    public NutritionRecipeDetailsFragment() {
    }

    /**
     * Picks the plan's current recipe and falls back to the first one when the meal index is out
     * of range. For example, with 3 recipes and meal index 5, index 0 is used. The plan must have
     * at least one recipe.
     */
    public static NutritionRecipeDetailsFragment newInstance(MealPlan mealPlan) {

        Recipe recipe;
        if (mealPlan.getMealIndex() < mealPlan.getRecipes().size()) {
            recipe = mealPlan.getRecipes().get(mealPlan.getMealIndex());
        } else {
            recipe = mealPlan.getRecipes().get(0);
        }

        // Copying into a new Recipe means the setPerfectFor below changes only the copy, never the
        // object held by mealPlan.
        Recipe value = new Recipe(recipe.getTitle(),
                recipe.getSlug(),
                recipe.getImageUrl(),
                recipe.getRetinaUrl(),
                recipe.getDietaryInfo(),
                recipe.getResourceId(),
                recipe.getPerfectFor(),
                recipe.isFavourite());

        //if there is no perfect_for, default to the meal type
        if (StringUtils.isEmpty(value.getPerfectFor())) {
            value.setPerfectFor(mealPlan.getMeal());
        }

        return newInstance(value);
    }

    /**
     * Stores the recipe under EXTRA_RECIPES, where onCreate and onCreateView read it back.
     */
    public static NutritionRecipeDetailsFragment newInstance(Recipe recipe) {
        NutritionRecipeDetailsFragment fragment = new NutritionRecipeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_RECIPES, recipe);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.txt_recipes;
    }

    /**
     * A null bundle leaves mRecipe as it is.
     */
    private void restoreInstanceState(Bundle state) {
        if (state != null) {
            // Restore the recipe
            mRecipe = state.getParcelable(EXTRA_RECIPES);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the recipe
        outState.putParcelable(EXTRA_RECIPES, mRecipe);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, because it holds the most recent
        // mRecipe.
        restoreInstanceState(savedInstanceState == null
                ? getArguments()
                : savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_nutrition_recipedetails,
                container,
                false);

        //Retrieve the recipe from the arguments
        if (mRecipe == null && getArguments() != null) {
            // Arguments are used only when onCreate restored nothing. mRecipe must be
            // non-null from here on.
            mRecipe = getArguments().getParcelable(EXTRA_RECIPES);
        }
        ((CustomTextView) view.findViewById(R.id.nut_recipe_name)).setText(mRecipe.getTitle());
        CustomTextView textView = (CustomTextView) view.findViewById(R.id.nut_recipe_meal);

        // A null or empty perfectFor hides the meal label entirely rather than showing a blank
        // line.
        if (StringUtils.isEmpty(mRecipe.getPerfectFor())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(StringUtils.defaultString(mRecipe.getPerfectFor()));
        }

        // The date and weekday labels in this layout are always hidden on this screen.
        TextView date = (TextView) view.findViewById(R.id.text_date);
        date.setVisibility(View.GONE);

        TextView week = (TextView) view.findViewById(R.id.text_weekdays);
        week.setVisibility(View.GONE);

        // The favourite button's listener is attached in onStart, together with its icon.
        view.findViewById(R.id.nut_recipe_add_to_shoppinglist).setOnClickListener(mControlListener);
        view.findViewById(R.id.nut_recipe_share).setOnClickListener(mControlListener);
        view.findViewById(R.id.nut_recipe_refresh).setOnClickListener(mControlListener);

        return view;
    }

    /**
     * onStart runs each time the fragment becomes visible, so the icon, image and details request
     * are repeated on every return to the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        View view = getView();
        Bundle args = getArguments();

        ImageView favouriteView = (ImageView) view.findViewById(R.id.nut_recipe_favourite);
        View btnRefresh = view.findViewById(R.id.nut_recipe_refresh);
        // The refresh button is hidden on every start.
        btnRefresh.setVisibility(View.GONE);

        setFavourite(favouriteView, mRecipe.isFavourite());
        favouriteView.setOnClickListener(mControlListener);

        // Image view
        ImageView imageView = (ImageView) view.findViewById(R.id.nut_recipe_meal_retina);
        String imageUrl = Utils.formUrl(context, mRecipe.getRetinaUrl());

        // Loads the standard image from mRecipe so a picture shows before the details request
        // completes.
        Glide.with(context)
                .load(Utils.formUrl(context, mRecipe.getImageUrl()))
                .into(imageView);

        // Call the API to query the recipe details
        queryRecipeDetails();
    }

    /**
     * Fetches details for mRecipe's slug with the application's access token. The result arrives
     * in mQueryRecipeDetailCallback, which hides the progress bar again.
     */
    private void queryRecipeDetails() {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        Context context = getContext();
        if (context != null) {
            CustomApplication app = (CustomApplication) context.getApplicationContext();
            ApiClient.getRecipeDetails("https://recipes-api.example",
                    mQueryRecipeDetailCallback,
                    app.getAccessToken(),
                    mRecipe.getSlug());
        }
    }

    /**
     * Sends a favourite update for the current slug. The request carries no desired value, and on
     * success the callback flips the local flag.
     */
    private void updateRecipeFavourite() {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        Context context = getContext();
        if (context != null) {
            CustomApplication app = (CustomApplication) context.getApplicationContext();
            ApiClient.sendUpdateRecipeFavourite("https://recipes-api.example",
                    mUpdateRecipeFavouriteCallback,
                    app.getAccessToken(),
                    mRecipe.getSlug());
        }
    }

    /**
     * Adds the current recipe to the shopping list. On success, the callback shows a confirmation
     * prompt if the fragment is still resumed.
     */
    private void addRecipeToShoppingList() {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        Context context = getContext();
        if (context != null) {
            CustomApplication app = (CustomApplication) context.getApplicationContext();
            ApiClient.addRecipeToShoppingList("https://recipes-api.example",
                    mAddRecipeToShoppingListCallback,
                    app.getAccessToken(),
                    mRecipe.getSlug());
        }
    }

    /**
     * From Android N on, the mode-taking overload is used with FROM_HTML_MODE_LEGACY. Older
     * versions only have the single-argument form, which parses the same legacy way.
     */
    private Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Each label is a string resource formatted with one value and then parsed as HTML, so the
     * resources can carry markup around the values.
     */
    private void updateViewsWithDetails(@NonNull View view, @NonNull RecipeDetails details) {
        // Update the text fields
        ((CustomTextView) view.findViewById(R.id.nut_recipe_yield)).setText(fromHtml(getString(R.string.yield,
                details.getOverview().getYield())));
        ((CustomTextView) view.findViewById(R.id.nut_recipe_time)).setText(fromHtml(getString(R.string.time,
                details.getOverview().getTime())));
        ((CustomTextView) view.findViewById(R.id.nut_recipe_dietary_info)).setText(fromHtml(getString(R.string.dietary_info,
                details.getOverview().getDietaryInfo())));
        ((CustomTextView) view.findViewById(R.id.nut_recipe_calories)).setText(fromHtml(getString(R.string.calories,
                details.getNutrition().getCalories())));
        ((CustomTextView) view.findViewById(R.id.nut_recipe_kj)).setText(fromHtml(getString(R.string.kj,
                details.getNutrition().getKj())));
        ((CustomTextView) view.findViewById(R.id.nut_recipe_protein)).setText(fromHtml(getString(R.string.protein,
                details.getNutrition().getProtein())));
        ((CustomTextView) view.findViewById(R.id.nut_recipe_carbs)).setText(fromHtml(getString(R.string.carbohydrates,
                details.getNutrition().getCarbs())));
        ((CustomTextView) view.findViewById(R.id.nut_recipe_fat)).setText(fromHtml(getString(R.string.fat,
                details.getNutrition().getFat())));
        ((CustomTextView) view.findViewById(R.id.nut_recipe_sugar)).setText(fromHtml(getString(R.string.sugar,
                details.getNutrition().getSugar())));

        ((CustomTextView) view.findViewById(R.id.nut_recipe_ingredients)).setText(fromHtml(TextUtils.join("<br>",
                details.getIngredients())));

        // Build the method steps
        CustomTextView recipeMethodsView = (CustomTextView) view.findViewById(R.id.nut_recipe_method);
        // The encrypted slug is stored on the share button, where the click listener reads it
        // back.
        View imgShareView = view.findViewById(R.id.nut_recipe_share);
        imgShareView.setTag(details.getSlug_encrypt());
        // Steps are numbered from 1. With two methods, recipe_step is formatted with (1, first)
        // and then (2, second), and the joined text is parsed as HTML once.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < details.getMethods().size(); ++i) {
            sb.append(getString(R.string.recipe_step,
                    (i + 1),
                    details.getMethods().get(i)));
        }
        recipeMethodsView.setText(fromHtml(sb.toString()));

        ((CustomTextView) view.findViewById(R.id.nut_recipe_name)).setText(mRecipe.getTitle());
        // Title, favourite icon and image are re-applied from mRecipe, because the refresh chain
        // may have replaced it since onCreateView.
        ImageView favouriteView = (ImageView) view.findViewById(R.id.nut_recipe_favourite);
        setFavourite(favouriteView, mRecipe.isFavourite());

        // Image view
        ImageView recipeImageView = (ImageView) view.findViewById(R.id.nut_recipe_meal_retina);
        Context context = getContext();
        Glide.with(getContext())
                .load(Utils.formUrl(context, mRecipe.getImageUrl()))
                .into(recipeImageView);
    }

    /**
     * Called on start and after a successful favourite update, so the icon tracks
     * mRecipe.isFavourite().
     */
    private void setFavourite(ImageView view, boolean isFavourite) {
        Context context = getContext();
        @DrawableRes int resId = isFavourite
                ? R.drawable.nutrition_recipe_favourites_selected
                : R.drawable.nutrition_recipe_favourites_unselected;

        // The unselected icon is tinted with the theme text colour
        Drawable drawable = isFavourite
                ? ContextCompat.getDrawable(context, resId)
                : Utils.getDrawable(context, resId, ColorUtils.getTextColor(context));

        view.setImageDrawable(drawable);
    }

    /**
     * Second step of the refresh chain: re-fetches the meal plan for mCurrentDate, and the result
     * goes to mMealPlanRequestCallback.
     */
    private void queryMealPlan() {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);
        Context context = getContext();
        if (context != null) {
            CustomApplication app = (CustomApplication) context.getApplicationContext();
            ApiClient.getMealPlan("https://recipes-api.example",
                    mMealPlanRequestCallback,
                    app.getAccessToken(),
                    mCurrentDate);
        }
    }

    /**
     * First step of the refresh chain: picks a new recipe index, then asks the server to store it
     * for the week, day and meal-type slot.
     */
    private void refreshRecipe() {
        Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), true);

        Context context = getContext();
        // The index is replaced before the context check, so it changes even when no request is
        // sent.
        mCurrentIndex =
                Utils.generateRandomValue(0, mReceiptNume, mCurrentIndex);

        if (context != null) {
            CustomApplication app = (CustomApplication) context.getApplicationContext();
            ApiClient.updateMealPlanIndex("https://recipes-api.example",
                    mMealPlanRefreshCallback,
                    app.getAccessToken(),
                    mCurrentWeek,
                    mCurrentDayId,
                    mMealType,
                    mCurrentIndex);
        }
    }

    /**
     * Views are updated only while the fragment is resumed and has a view. The progress bar is
     * hidden in every case.
     */
    private class QueryRecipeDetailCallback implements ApiClient.IRequestCallback<RecipeDetails> {
        @Override
        public void onResponse(RecipeDetails response) {
            View view = getView();
            if (isResumed() && view != null && response != null) {
                updateViewsWithDetails(view, response);
                mShareCode = response.getSlug_encrypt();
            }

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            Utils.logError(responseCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionRecipeDetailsFragment.this,
                    R.string.err_server_error,
                    false);
        }
    }

    private class UpdateRecipeFavouriteCallback implements ApiClient.IRequestCallback<Void> {
        @Override
        public void onResponse(Void response) {
            // The flag is flipped on any successful response, even when not resumed, so a later
            // save or start shows the new state.
            mRecipe.setFavourite(!mRecipe.isFavourite());
            View view = getView();
            if (isResumed() && view != null) {
                ImageView favouriteView = (ImageView) view.findViewById(R.id.nut_recipe_favourite);
                setFavourite(favouriteView, mRecipe.isFavourite());
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            Utils.logError(responseCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionRecipeDetailsFragment.this,
                    R.string.err_server_error,
                    false);
        }
    }

    private class AddRecipeToShoppingListCallback implements ApiClient.IRequestCallback<Void> {
        @Override
        public void onResponse(Void response) {
            Context context = getContext();

            // The success prompt is shown only while the fragment is resumed and attached.
            if (isResumed() && context != null) {
                Utils.showPromptDialog(NutritionRecipeDetailsFragment.this,
                        R.string.nut_recipe_addshoppinglist_success,
                        false);
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            Utils.logError(responseCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(NutritionRecipeDetailsFragment.this,
                    R.string.err_server_error,
                    false);
        }
    }

    /**
     * Reads the mTypeIndex-th plan, adopts the server's meal index and makes that recipe current,
     * then queries its details. The view is refreshed when that details response arrives.
     */
    private class MealPlanRequestCallback implements ApiClient.IRequestCallback<MealPlanResponse> {
        @Override
        public void onResponse(MealPlanResponse response) {
            if (isResumed()) {
                final MealPlan mealPlan = response.getMealPlans().get(mTypeIndex);
                mCurrentIndex = mealPlan.getMealIndex();

                mRecipe = mealPlan.getRecipes().get(mCurrentIndex);
                queryRecipeDetails();
            }

            Utils.toggleProgressbarVisibility(
                    (CustomCoordinatorLayoutActivity) getActivity(),
                    false);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            Utils.logError(responseCode,
                    getClass().getName(),
                    error);
            Utils.toggleProgressbarVisibility(
                    (CustomCoordinatorLayoutActivity) getActivity(),
                    false);
            Utils.showPromptDialog(NutritionRecipeDetailsFragment.this,
                    R.string.err_server_error,
                    false);
        }
    }

    private class MealPlanRefreshCallback implements ApiClient.IRequestCallback<RefreshRecipeResponse> {
        @Override
        public void onResponse(RefreshRecipeResponse response) {
            // Only a successful response received while resumed continues the chain by re-fetching
            // the meal plan; otherwise the chain stops here.
            if (response.isSuccessResponse() && isResumed()) {
                queryMealPlan();
            }
            Utils.toggleProgressbarVisibility(
                    (CustomCoordinatorLayoutActivity) getActivity(),
                    false);
        }

        @Override
        public void onFailure(int responseCode, Throwable error) {
            Utils.logError(responseCode,
                    getClass().getName(),
                    error);
            Utils.toggleProgressbarVisibility(
                    (CustomCoordinatorLayoutActivity) getActivity(),
                    false);
            Utils.showPromptDialog(NutritionRecipeDetailsFragment.this,
                    R.string.err_server_error,
                    false);
        }
    }
}
