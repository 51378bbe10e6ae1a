/*
 * Builds the nutrition tab menu from a data-bound layout: a genetic-results button that opens a
 * web page, and tiles 1, 2, 3 and 5 that each stack a nutrition screen on MainActivity, while tile
 * 4 is hidden. Tile titles depend on the user type held by CustomApplication. The meal-plan tile's
 * look and action depend on isFree. refreshViews rewrites the header date and the week and day
 * label on an existing view.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.databinding.FragmentTabHomeBinding;
import au.com.caltavik.nomergy.ui.general.TypeUser;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.account.AccountSubscriptionFragment;

import org.apache.commons.lang3.StringUtils;

public class NutritionMenuFragment extends NomergyFragment {
    /**
     * Assigned in onCreateView; until then it is null. It gives typed access to the views of
     * fragment_tab_home.
     */
    FragmentTabHomeBinding mBinding;
    /**
     * Read only in onCreateView and in the meal-plan tile's click handler. When true, that tile is
     * drawn locked and disabled.
     */
    boolean isFree = false;

    public static NutritionMenuFragment newInstance() {
        return new NutritionMenuFragment();
    }

    @Override
    public int getFragmentTitle() {
        return R.string.title_nutrition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Works like the home screen's refresh but leaves out the avatar. It does nothing when the
     * view is gone.
     */
    public void refreshViews(@NonNull Context context, int week, int dayNumber){
        final View v = getView();
        if(v != null) {
            final CustomApplication app = (CustomApplication)context.getApplicationContext();
            final TextView subDate = v.findViewById(R.id.text_date);
            subDate.setText(getSubsriptionStartDate());
            Log.d("sampleapp", String.format("refreshViews %d %d", week, dayNumber));
            // A negative week or day leaves the label as it was.
            if(week >= 0 && dayNumber >= 0) {
                final TextView weekDays = v.findViewById(R.id.text_weekdays);
                weekDays.setText(getString(R.string.panel_weekday, week, dayNumber));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getContext();
        if(context != null) {
            CustomApplication app = (CustomApplication)context.getApplicationContext();
            final int dayID = app.getUserDayId();
            final int week = app.getUserWeek();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // setColorTheme and setIsNutrition set the layout's binding variables, so they must follow
        // the inflate.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_home, container, false);
        // With no theme colour, the layout keeps its default colours.
        if (getThemeColor() != null) {
            mBinding.setColorTheme(getThemeColor());
        }
        mBinding.setIsNutrition(true);
        mBinding.buttonGeneticResults.setSelected(true);
        mBinding.buttonGeneticResults.setTitle(getString(R.string.txt_genetic_results));
        mBinding.buttonGeneticResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW hands the page to whichever app handles web pages, outside this
                // activity.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://explore.example/#/nutrition"));
                startActivity(browserIntent);
            }
        });
        // The cast to CustomCoordinatorLayoutActivity is used only to reach the application
        // context. The app supplies the meal-plan title and description below.
        final CustomApplication app = (CustomApplication)(((CustomCoordinatorLayoutActivity)getActivity()).getApplicationContext());
        // StringUtils.isEmpty treats null and "" alike, and both hide the date. A non-empty date
        // also gives the top panel the DNA background colour.
        if (!StringUtils.isEmpty(getDate())) {
            mBinding.textDate.setText(getSubsriptionStartDate());
            mBinding.linearLayoutTopPanel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorDnaMainView));
            mBinding.textDate.setVisibility(View.VISIBLE);
        }
        else {
            mBinding.textDate.setVisibility(View.GONE);
        }

        // Tile 4 is removed from the layout, and tile 5 is shown as the recipe search entry.
        mBinding.cardViewOption4.setVisibility(View.GONE);
        mBinding.cardViewOption5.setVisibility(View.VISIBLE);

        final TypeUser typeUser = (((CustomApplication)getActivity().getApplication()).getUserType());

        // Fitness_Only gets fixed string titles. Nutrition_Only and every other type share the
        // same recipes string and the app-supplied meal-plan title. All titles are uppercased with
        // the default locale.
        if(typeUser == TypeUser.Fitness_Only) {

            mBinding.textViewTitle5.setText(getString(R.string.txt_your_recipes).toUpperCase());
            mBinding.textViewTitle1.setText(getString(R.string.txt_your_nutrition_plan).toUpperCase());
        }else if(typeUser == TypeUser.Nutrition_Only){
            mBinding.textViewTitle5.setText(getString(R.string.txt_your_dan_recipes).toUpperCase());
            mBinding.textViewTitle1.setText(app.getMyoMealPlanText().toUpperCase());
        }else{

            mBinding.textViewTitle5.setText(getString(R.string.txt_your_dan_recipes).toUpperCase());
            mBinding.textViewTitle1.setText(app.getMyoMealPlanText().toUpperCase());
        }


        mBinding.textViewDescription5.setText(getString(R.string.txt_take_think));
        mBinding.imageViewIcon5.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_nutrition_recipes));
        mBinding.imageViewBackground5.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.image_receip_library_s));

        // The description is parsed as HTML, so markup in the app-supplied text shows as styled
        // text rather than raw tags.
        mBinding.textViewDescription1.setText(Html.fromHtml(app.getMyoMealPlanDes()));
        mBinding.imageViewIcon1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_nutrition));
        mBinding.imageViewBackground1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.image_nutrition_mealplan_s));

        // Shows the lock icon and overlay and disables the meal-plan card.
        if (isFree) {
            mBinding.imageLock.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ybell_tiles_lock));
            mBinding.imageLock.setVisibility(View.VISIBLE);
            mBinding.frameLayoutLock.setVisibility(View.VISIBLE);
            mBinding.cardViewOption1.setEnabled(false);
        }
        else {
            // INVISIBLE hides the lock overlay but still reserves its space, so the tile keeps the
            // same size whether locked or not.
            mBinding.imageLock.setVisibility(View.INVISIBLE);
            mBinding.frameLayoutLock.setVisibility(View.INVISIBLE);
            mBinding.cardViewOption1.setEnabled(true);
        }

        mBinding.textViewTitle3.setText(getString(R.string.nutrition_tab_navigation_shopping_list).toUpperCase());
        mBinding.textViewDescription3.setText(getString(R.string.nutrition_tab_navigation_shopping_list_description));
        mBinding.imageViewIcon3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.nutrition_shopping_list));
        mBinding.imageViewBackground3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.image_nutrition_shoppinglist_s));

        mBinding.textViewTitle2.setText(getString(R.string.nutrition_tab_navigation_favourites).toUpperCase());
        mBinding.textViewDescription2.setText(getString(R.string.nutrition_tab_navigation_favourites_description));
        mBinding.imageViewIcon2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trainer_favourites));
        mBinding.imageViewBackground2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.image_nutrition_favourites_s));


        // A free user's click opens the subscription screen only when ApiConstants.bEnableIAP is
        // true; otherwise nothing happens. Other users go straight to the meal plan.
        mBinding.cardViewOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity activity = (MainActivity)getActivity();
                if(activity != null) {
                    if (!isFree) {
                        activity.stackFragment(new NutritionMealPlanFragment());
                    }else {
                        if(ApiConstants.bEnableIAP)
                            activity.stackFragment(new AccountSubscriptionFragment());
                    }
                }
            }
        });

        // Each tile builds a new fragment on every click, so repeated taps stack repeated screens.
        mBinding.cardViewOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity activity = (MainActivity)getActivity();
                if(activity != null) {
                    activity.stackFragment(new NutritionShoppingListFragment());
                }
            }
        });

        mBinding.cardViewOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity activity = (MainActivity)getActivity();
                if(activity != null) {
                    activity.stackFragment(new NutritionFavouritesFragment());
                }
            }
        });

        // Tile 5, made visible above, opens recipe search.
        mBinding.cardViewOption5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity activity = (MainActivity)getActivity();
                if(activity != null) {
                    activity.stackFragment(new NutritionRecipeSearchFragment());

                }
            }
        });

        // Returns the bound root, which the host adds to container. It is not attached here
        // because attachToParent was false.
        return mBinding.getRoot();
    }
}
