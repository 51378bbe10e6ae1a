/*
 * Drives each Nutrition tab feature end to end under Robolectric and checks both the screens and
 * the server's JSON. Every test stores a login token, builds the splash activity, follows it into
 * MainActivity, taps the nutrition navigation item and then opens one menu card. Loads arrive
 * asynchronously, so each helper first waits through waitFor for a fragment, bound row, dialog or
 * popup list to appear, then acts on it and idles the main looper where a click posts further
 * work. Expected counts and captions depend on the server data of the logged-in account, and each
 * test starts from its own fresh activity.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.nutritionist.widgets.MyoOptionsContainer;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Nutrition tab's jobs, each driven from the launcher against the backend stand-in, then the
 * checks they rest on.
 */
public class NutritionJobsTest extends AppTestBase {

    /**
     * Uses the default account, whose meal plan, favourites and shopping list supply every count
     * and caption the job tests expect.
     */
    private MainActivity openNutritionTab() {
        return openNutritionTab("alex", "alex-pass");
    }

    private MainActivity openNutritionTab(String user, String password) {
        // The token has to be stored before the splash is built, so that the splash moves on to
        // MainActivity instead of stopping at a login screen.
        storeToken(user, password);
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        MainActivity main = followStarted(splash, MainActivity.class);
        click(main.findViewById(R.id.navigation_nutrition));
        // Returns only once the container holds the menu fragment, so callers can find the option
        // cards straight away.
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof NutritionMenuFragment);
        return main;
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Waits on the same isInstance test that the cast relies on, so the cast below matches the
        // fragment the wait accepted.
        waitFor(() -> type.isInstance(currentFragment(main, R.id.fragment_container)));
        return type.cast(currentFragment(main, R.id.fragment_container));
    }

    private static String text(View root, int id) {
        // The id has to name a TextView or a subclass of it; any other view throws
        // ClassCastException, and a missing id throws NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mealPlanShowsSevenDaysAndOpensRecipe() {
        MainActivity main = openNutritionTab();
        click(main.findViewById(R.id.cardView_option_1));
        NutritionMealPlanFragment plan = shown(main, NutritionMealPlanFragment.class);
        View root = plan.getView();
        RecyclerView list = root.findViewById(R.id.nut_mplan_recycler);
        // Each day of the plan lists four recipes, so the test waits until the adapter is set and
        // reports that count before it reads any row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("DAY 1", text(root, R.id.tv_day_index));
        assertEquals("Berry Oat Porridge", text(row(list, 0), R.id.item_caption));
        // Going back from day 1 leaves the label at DAY 1, so the lower end is held.
        click(root.findViewById(R.id.button_previous_day));
        assertEquals("DAY 1", text(root, R.id.tv_day_index));
        // Seven forward taps from day 1 would reach day 8 if nothing stopped them, yet the label
        // reads DAY 7, so the upper end is held at seven.
        for (int i = 0; i < 7; i++) click(root.findViewById(R.id.button_next_day));
        assertEquals("DAY 7", text(root, R.id.tv_day_index));
        click(root.findViewById(R.id.button_previous_day));
        assertEquals("DAY 6", text(root, R.id.tv_day_index));
        assertEquals("Tofu Scramble", text(row(list, 0), R.id.item_caption));
        // Row 1 of day 6 opens its details, and the ingredients load later, so the wait is on
        // their text before the name is compared.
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
        // Switches the plan screen to its myo list, which shows one row per meal type: three in
        // all.
        click(plan.getView().findViewById(R.id.nut_item_myo));
        RecyclerView meals = plan.getView().findViewById(R.id.list_my_own);
        waitFor(() -> meals.getAdapter() != null && meals.getAdapter().getItemCount() == 3);
        click(row(meals, 0));
        MyoOptionsFragment myo = shown(main, MyoOptionsFragment.class);
        View root = myo.getView();
        assertEquals("Breakfast", text(root, R.id.myo_options_meal));
        int[] containers = {R.id.myo_options_protein, R.id.myo_options_carbs, R.id.myo_options_fats, R.id.myo_options_vegs};
        for (int c : containers) click(row(options(root, c), 0));
        // Reset has to clear every container, and a getBasicId of -1 means that nothing is chosen.
        click(root.findViewById(R.id.myo_options_reset));
        for (int c : containers) assertEquals(-1, ((MyoOptionsContainer) root.findViewById(c)).getBasicId());
        // Picks the second option in each group; the shopping-list check below relies on one of
        // these being "Wholegrain bread (2 slices)".
        for (int c : containers) click(row(options(root, c), 1));

        click(root.findViewById(R.id.myo_options_add_shoppinglist));
        // Waiting for the success message means the add request has completed before the server's
        // list is read.
        Dialog added = dialogWith(main.getString(R.string.nut_myo_addshoppinglist_success));
        assertTrue(backendGet("api/shopping-list").toString().contains("Wholegrain bread (2 slices)"));
        // Cancelling stops this dialog from counting as showing for the next waitForDialog.
        added.cancel();

        click(root.findViewById(R.id.button_save_meal));
        // The name prompt is told apart from other dialogs by its edit_content field.
        Dialog name = waitForDialog(d -> d.findViewById(R.id.edit_content) != null);
        ((EditText) name.findViewById(R.id.edit_content)).setText("My breakfast");
        clickOk(name);
        // Confirming the favourites success leads to the favourites screen, where the saved meal
        // becomes row 1, after the one favourite already there.
        clickOk(dialogWith(main.getString(R.string.nut_myo_addfavourites_success)));
        NutritionFavouritesFragment favourites = shown(main, NutritionFavouritesFragment.class);
        RecyclerView list = favourites.getView().findViewById(R.id.nut_mplan_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("My breakfast", text(row(list, 1), R.id.item_caption));
    }

    @Test
    public void recipeDetailsShowAllPartsAndFavouriteAddAndShareWork() throws Exception {
        MainActivity main = openNutritionTab();
        click(main.findViewById(R.id.cardView_option_1));
        NutritionMealPlanFragment plan = shown(main, NutritionMealPlanFragment.class);
        // Row 2 of day 1 is the salmon dinner checked below.
        click(row(plan.getView().findViewById(R.id.nut_mplan_recycler), 2));
        NutritionRecipeDetailsFragment details = shown(main, NutritionRecipeDetailsFragment.class);
        View root = details.getView();
        waitFor(() -> text(root, R.id.nut_recipe_method).contains("Step 1"));
        assertEquals("Baked Salmon and Greens", text(root, R.id.nut_recipe_name));
        assertEquals("Dinner", text(root, R.id.nut_recipe_meal));
        assertEquals("Time: 25 minutes", text(root, R.id.nut_recipe_time));
        assertTrue(text(root, R.id.nut_recipe_dietary_info).contains("Gluten Free"));
        assertTrue(text(root, R.id.nut_recipe_calories).startsWith("Calories: "));
        assertTrue(text(root, R.id.nut_recipe_ingredients).contains("2 salmon fillets"));

        click(root.findViewById(R.id.nut_recipe_favourite));
        // The favourite tap is only seen as a server change, so the test waits until the recipe's
        // key appears in the favourites JSON.
        waitFor(() -> backendGet("api/recipe/favourites").toString().contains("salmon-greens"));
        click(root.findViewById(R.id.nut_recipe_add_to_shoppinglist));
        dialogWith(main.getString(R.string.nut_recipe_addshoppinglist_success));
        assertTrue(backendGet("api/shopping-list").toString().contains("2 salmon fillets"));

        click(root.findViewById(R.id.nut_recipe_share));
        // Share starts a chooser, and the real share intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the share path followed by the tag that the fragment set
        // on the share button.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/recipe-share/" + root.findViewById(R.id.nut_recipe_share).getTag()));
    }

    @Test
    public void shoppingListAddTickDeleteClearAndShare() throws Exception {
        MainActivity main = openNutritionTab();
        click(main.findViewById(R.id.cardView_option_3));
        NutritionShoppingListFragment shopping = shown(main, NutritionShoppingListFragment.class);
        RecyclerView list = shopping.getView().findViewById(R.id.nut_shopping_recycler);
        // This account's list starts with two items, and "Rolled oats" comes first.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Rolled oats", text(row(list, 0), R.id.item_title));

        click(main.findViewById(R.id.fab));
        Dialog add = waitForDialog(d -> d.findViewById(R.id.edit_content) != null);
        ((EditText) add.findViewById(R.id.edit_content)).setText("Bananas");
        clickOk(add);
        // The new item is appended, so it sits at position 2.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Bananas", text(row(list, 2), R.id.item_title));

        click(row(list, 0));
        // Tapping a row toggles its tick, and the server records that as tick 1 next to the item's
        // content.
        waitFor(() -> backendGet("api/shopping-list").toString().contains("\"content\":\"Rolled oats\",\"tick\":1"));

        // A long press opens a popup menu whose first item removes the row; row 1 here is "Mixed
        // berries".
        row(list, 1).performLongClick();
        clickPopupItem(0);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(backendGet("api/shopping-list").toString().contains("Mixed berries"));

        shadowOf(main).clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Shared text has one line per item, each ending in a newline, and ticked items get " ✓"
        // before the newline.
        assertEquals("Rolled oats \u2713\nBananas\n", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(main).clickMenuItem(R.id.menu_clear);
        // Clearing asks for confirmation first; only OK on that dialog empties both the list and
        // the server.
        clickOk(dialogWith(main.getString(R.string.clear_all_items)));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(backendGet("api/shopping-list").toString().contains("\"shopping_list\":[]"));
    }

    @Test
    public void favouritesListRecipesAndMyoMealsRemoveByLongPressAndAddMyoToShoppingList() throws Exception {
        MainActivity main = openNutritionTab();
        click(main.findViewById(R.id.cardView_option_2));
        NutritionFavouritesFragment favourites = shown(main, NutritionFavouritesFragment.class);
        RecyclerView list = favourites.getView().findViewById(R.id.nut_mplan_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Berry Oat Porridge", text(row(list, 0), R.id.item_caption));
        // Removing the first recipe favourite leaves "Chickpea Curry" as the only row.
        row(list, 0).performLongClick();
        clickPopupItem(0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Chickpea Curry", text(row(list, 0), R.id.item_caption));
        assertFalse(backendGet("api/recipe/favourites").toString().contains("berry-oat-porridge"));

        click(favourites.getView().findViewById(R.id.nut_item_myo));
        // The same recycler is reused for myo favourites, so the wait needs both the new count and
        // the new caption to tell the switch has happened.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "Power breakfast".equals(text(row(list, 0), R.id.item_caption)));
        click(row(list, 0));
        MyoFavouriteDetailsFragment details = shown(main, MyoFavouriteDetailsFragment.class);
        RecyclerView ingredients = details.getView().findViewById(R.id.myo_details_recycler);
        // The details show four ingredient rows, one for each option group.
        waitFor(() -> ingredients.getAdapter() != null && ingredients.getAdapter().getItemCount() == 4);
        assertEquals("Power breakfast", text(details.getView(), R.id.myo_details_alias));
        click(details.getView().findViewById(R.id.myo_details_add_shoppinglist));
        dialogWith(main.getString(R.string.nut_myo_addshoppinglist_success_my_own));
        assertTrue(backendGet("api/shopping-list").toString().contains("Rolled oats (1/2 cup)"));

        // Back rebuilds the favourites fragment, so its recycler is looked up again; the test
        // expects it to come back showing the myo list.
        main.onBackPressed();
        NutritionFavouritesFragment again = shown(main, NutritionFavouritesFragment.class);
        RecyclerView myo = again.getView().findViewById(R.id.nut_mplan_recycler);
        waitFor(() -> myo.getAdapter() != null && myo.getAdapter().getItemCount() == 1
                && "Power breakfast".equals(text(row(myo, 0), R.id.item_caption)));
        row(myo, 0).performLongClick();
        clickPopupItem(0);
        // A long press and the first popup item remove the only myo favourite, which leaves the
        // server's list empty.
        waitFor(() -> myo.getAdapter().getItemCount() == 0);
        assertTrue(backendGet("api/myo/favourites").toString().contains("\"favourites\":[]"));
    }

    @Test
    public void recipeSearchFiltersByMealDietAndKeywordAndOpensDetails() {
        MainActivity main = openNutritionTab();
        click(main.findViewById(R.id.cardView_option_5));
        NutritionRecipeSearchFragment search = shown(main, NutritionRecipeSearchFragment.class);
        View root = search.getView();
        // The meal-type picker starts at "All" once the screen has loaded.
        waitFor(() -> "All".equals(text(root, R.id.spinnerView_choose_meal_type)));
        click(root.findViewById(R.id.spinnerView_choose_meal_type));
        AlertDialog meals = (AlertDialog) waitForDialog(d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null);
        // Position 3 in the meal list is "Dinner".
        pick(meals.getListView(), 3);
        assertEquals("Dinner", text(root, R.id.spinnerView_choose_meal_type));
        click(root.findViewById(R.id.spinnerView_dietary_requirement));
        // Only the diet picker uses multiple choice, so this check keeps it from matching the
        // single-choice meal list.
        AlertDialog diets = (AlertDialog) waitForDialog(d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null
                && ((AlertDialog) d).getListView().getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE);
        pick(diets.getListView(), 3);
        clickOk(diets);
        ((EditText) root.findViewById(R.id.edit_search_key_words)).setText("beef");
        // Dinner, the picked diet and "beef" together narrow the results to exactly one recipe.
        click(root.findViewById(R.id.button_start_search));

        NutritionSearchRecipesListFragment results = shown(main, NutritionSearchRecipesListFragment.class);
        RecyclerView list = results.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Beef and Vegetable Stir Fry", text(row(list, 0), R.id.item_caption));
        click(row(list, 0));
        NutritionRecipeDetailsFragment details = shown(main, NutritionRecipeDetailsFragment.class);
        waitFor(() -> text(details.getView(), R.id.nut_recipe_ingredients).contains("lean beef"));
    }

    @Test
    public void geneticResultsButtonOpensTheBrowser() {
        MainActivity main = openNutritionTab();
        View button = main.findViewById(R.id.button_genetic_results);
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The button opens an ACTION_VIEW intent on the fixed nutrition page address rather than
        // an in-app screen.
        assertEquals("https://explore.example/#/nutrition", browser.getDataString());
    }

    // ---- checks the jobs rest on

    @Test
    public void shoppingListSendsNoBlankItemAndSaysWhenThereIsNothingToClear() throws Exception {
        // This account's shopping list starts empty, which both checks below depend on.
        MainActivity main = openNutritionTab("casey", "casey-pass");
        click(main.findViewById(R.id.cardView_option_3));
        NutritionShoppingListFragment shopping = shown(main, NutritionShoppingListFragment.class);
        RecyclerView list = shopping.getView().findViewById(R.id.nut_shopping_recycler);
        waitFor(() -> list.getAdapter() != null);
        click(main.findViewById(R.id.fab));
        // Confirming with nothing typed must add nothing, either locally or on the server.
        clickOk(waitForDialog(d -> d.findViewById(R.id.edit_content) != null));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(backendGet("api/shopping-list").toString().contains("\"shopping_list\":[]"));

        shadowOf(main).clickMenuItem(R.id.menu_clear);
        // Clear on an empty list shows a message instead of the confirmation.
        dialogWith(main.getString(R.string.shopping_list_is_empty));
    }

    @Test
    public void makeYourOwnMealNeedsEveryOptionAndANameBeforeItIsSent() throws Exception {
        MainActivity main = openNutritionTab();
        click(main.findViewById(R.id.cardView_option_1));
        NutritionMealPlanFragment plan = shown(main, NutritionMealPlanFragment.class);
        click(plan.getView().findViewById(R.id.nut_item_myo));
        // Row 1 of the myo list is used here, and only protein is chosen.
        click(row(plan.getView().findViewById(R.id.list_my_own), 1));
        View root = shown(main, MyoOptionsFragment.class).getView();
        click(row(options(root, R.id.myo_options_protein), 0));
        // These snapshots let the test prove that refused actions changed nothing on the server.
        String shoppingBefore = backendGet("api/shopping-list").toString();
        String favouritesBefore = backendGet("api/myo/favourites").toString();
        click(root.findViewById(R.id.myo_options_add_shoppinglist));
        click(root.findViewById(R.id.button_save_meal));
        // Both taps are refused with a toast, which makes two, and the latest one names the
        // missing options.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.nut_myo_options_not_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(shoppingBefore, backendGet("api/shopping-list").toString());

        // Completing the other three groups lets the name prompt appear.
        for (int c : new int[]{R.id.myo_options_carbs, R.id.myo_options_fats, R.id.myo_options_vegs}) click(row(options(root, c), 0));
        click(root.findViewById(R.id.myo_options_favourite));
        // Confirming with an empty name is refused with its own toast, and the server's favourites
        // stay unchanged.
        clickOk(waitForDialog(d -> d.findViewById(R.id.edit_content) != null));
        assertEquals(main.getString(R.string.err_myo_name), ShadowToast.getTextOfLatestToast());
        assertEquals(favouritesBefore, backendGet("api/myo/favourites").toString());
    }

    @Test
    public void refusedRequestShowsTheServerErrorPrompt() {
        MainActivity main = openNutritionTab();
        // Replacing the token makes the next request fail, and the app reports that with the
        // server-error dialog.
        app.setAccessToken("revoked");
        click(main.findViewById(R.id.cardView_option_2));
        dialogWith(main.getString(R.string.err_server_error));
    }

    private static void pick(ListView list, int position) {
        // getChildAt counts only the rows on screen, so the position must be visible; idling runs
        // the work the click posts.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the popup menu a long press opened. */
    private static void clickPopupItem(int position) {
        // A one-element array lets the lambda hand back the list it found.
        ListView[] menu = new ListView[1];
        waitFor(() -> {
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            // The popup lives in its own window outside the activity's view tree, so every window
            // root is searched, and the last list with enough items wins.
            for (String name : windows.getViewRootNames()) {
                ListView found = findList(windows.getRootView(name));
                if (found != null && found.getAdapter() != null && found.getAdapter().getCount() > position) menu[0] = found;
            }
            return menu[0] != null;
        });
        menu[0].performItemClick(menu[0].getChildAt(position), position, menu[0].getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View v) {
        // Searches depth first in child order and returns the first ListView, or null when the
        // tree has none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView options(View root, int container) {
        // Each option container wraps its own recycler under the same inner id, so the search must
        // start from the container.
        return root.findViewById(container).findViewById(R.id.option_recycler_content);
    }

    private static Dialog waitForDialog(Predicate<Dialog> test) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            // Dialogs that were shown earlier can still be in this list, so only ones still
            // showing are matched; the first match in list order is returned.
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
        // Accepts both the support and the framework AlertDialog, so a DatePickerDialog works too;
        // any other Dialog type throws ClassCastException.
        click(d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Dialog dialogWith(String message) {
        return waitForDialog(d -> {
            TextView m = d.findViewById(android.R.id.message);
            // Matches on contains, so the message may be only part of the dialog's text.
            return m != null && m.getText().toString().contains(message);
        });
    }


    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null until the row is bound and laid out, or when
        // it is off screen, so the test waits for a holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
