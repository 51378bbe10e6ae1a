package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Predicate;

import au.com.caltavik.nomergy.ui.views.nutritionist.widgets.MyoOptionsContainer;
import org.robolectric.Robolectric;

import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NutritionJobsTest extends AppTestBase {

    private MainActivity openNutritionTab() {
        storeToken("alex", "alex-pass");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        MainActivity main = followStarted(splash, MainActivity.class);
        click(main.findViewById(R.id.navigation_nutrition));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof NutritionMenuFragment);
        return main;
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        waitFor(() -> type.isInstance(currentFragment(main, R.id.fragment_container)));
        return type.cast(currentFragment(main, R.id.fragment_container));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mealPlanShowsSevenDaysAndOpensRecipe() {
        MainActivity main = openNutritionTab();
        click(main.findViewById(R.id.cardView_option_1));
        NutritionMealPlanFragment plan = shown(main, NutritionMealPlanFragment.class);
        View root = plan.getView();
        RecyclerView list = root.findViewById(R.id.nut_mplan_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("DAY 1", text(root, R.id.tv_day_index));
        assertEquals("Berry Oat Porridge", text(row(list, 0), R.id.item_caption));
        click(root.findViewById(R.id.button_previous_day));
        assertEquals("DAY 1", text(root, R.id.tv_day_index));
        for (int i = 0; i < 7; i++) click(root.findViewById(R.id.button_next_day));
        assertEquals("DAY 7", text(root, R.id.tv_day_index));
        click(root.findViewById(R.id.button_previous_day));
        assertEquals("DAY 6", text(root, R.id.tv_day_index));
        assertEquals("Tofu Scramble", text(row(list, 0), R.id.item_caption));
        click(row(list, 1));
        NutritionRecipeDetailsFragment details = shown(main, NutritionRecipeDetailsFragment.class);
        waitFor(() -> text(details.getView(), R.id.nut_recipe_ingredients).contains("tuna"));
        assertEquals("Tuna Salad Wrap", text(details.getView(), R.id.nut_recipe_name));
    }

    @Test
    public void makeYourOwnMealIsSavedAsFavouriteAndAddedToShoppingList() throws Exception {
        MainActivity main = openNutritionTab();
        click(main.findViewById(R.id.cardView_option_1));
        NutritionMealPlanFragment plan = shown(main, NutritionMealPlanFragment.class);
        click(plan.getView().findViewById(R.id.nut_item_myo));
        RecyclerView meals = plan.getView().findViewById(R.id.list_my_own);
        waitFor(() -> meals.getAdapter() != null && meals.getAdapter().getItemCount() == 3);
        click(row(meals, 0));
        MyoOptionsFragment myo = shown(main, MyoOptionsFragment.class);
        View root = myo.getView();
        assertEquals("Breakfast", text(root, R.id.myo_options_meal));
        int[] containers = {R.id.myo_options_protein, R.id.myo_options_carbs, R.id.myo_options_fats, R.id.myo_options_vegs};
        for (int c : containers) click(row(options(root, c), 0));
        click(root.findViewById(R.id.myo_options_reset));
        for (int c : containers) assertEquals(-1, ((MyoOptionsContainer) root.findViewById(c)).getBasicId());
        for (int c : containers) click(row(options(root, c), 1));

        click(root.findViewById(R.id.myo_options_add_shoppinglist));
        Dialog added = dialogWith(main.getString(R.string.nut_myo_addshoppinglist_success));
        assertTrue(get("api/shopping-list").contains("Wholegrain bread (2 slices)"));
        added.cancel();

        click(root.findViewById(R.id.button_save_meal));
        Dialog name = waitForDialog(d -> d.findViewById(R.id.edit_content) != null);
        ((EditText) name.findViewById(R.id.edit_content)).setText("My breakfast");
        clickOk(name);
        clickOk(dialogWith(main.getString(R.string.nut_myo_addfavourites_success)));
        NutritionFavouritesFragment favourites = shown(main, NutritionFavouritesFragment.class);
        RecyclerView list = favourites.getView().findViewById(R.id.nut_mplan_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("My breakfast", text(row(list, 1), R.id.item_caption));
    }

    private static RecyclerView options(View root, int container) {
        return root.findViewById(container).findViewById(R.id.option_recycler_content);
    }

    private static Dialog waitForDialog(Predicate<Dialog> test) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && test.test(d)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void clickOk(Dialog d) {
        click(d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Dialog dialogWith(String message) {
        return waitForDialog(d -> {
            TextView m = d.findViewById(android.R.id.message);
            return m != null && m.getText().toString().contains(message);
        });
    }

    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", app.getAccessToken());
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
