/*
 * Drives the trainer tab end to end under Robolectric against the backend server. Each test signs
 * in through the splash activity and opens the trainer menu, then works one of the screens: the
 * DNA programme list, the workout and exercise screens, the favourites list, the diary or the
 * genetic results button. Tests check both what the screen shows and what the backend has
 * recorded. The helpers at the bottom turn view holders, drawables, error dialogs and backend JSON
 * into plain strings, ids and flags, and sort the backend's ids so assertions do not depend on the
 * order the server returns them in.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.mydna.MyDnaFitnessFragment;
import au.com.caltavik.nomergy.ui.mydna.WorkoutsRecyclerViewAdapter;
import au.com.caltavik.nomergy.ui.mydna.YBellWeedayPickerDialog;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;
import au.com.caltavik.nomergy.ui.views.videoplayer.VideoEnabledWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the lists lay out the rows the tests touch. */
@Config(qualifiers = "h2000dp")
public class TrainerJobsTest extends AppTestBase {

    /**
     * The token is stored before the splash activity is built, because setup() runs the splash at
     * once and the test then expects it to start MainActivity. The method returns only after
     * TrainerMenuFragment is in fragment_container, so callers can look up menu views straight
     * away.
     */
    private MainActivity openTrainerTab(String user, String pass) {
        storeToken(user, pass);
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        MainActivity main = followStarted(splash, MainActivity.class);
        click(main.findViewById(R.id.navigation_trainer));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof TrainerMenuFragment);
        return main;
    }

    /**
     * Looked up on every call rather than kept, so callers always get whichever list view the
     * current fragment shows.
     */
    private static RecyclerView listOf(MainActivity main) {
        return main.findViewById(R.id.list);
    }

    /**
     * The list opens in all-days mode, where the arrows step whole weeks. Choosing a day in the
     * picker switches to single-day mode, where the same arrows step days.
     */
    @Test
    public void dnaProgrammeStepsDaysWeeksAndPicker() {
        MainActivity main = openTrainerTab("alex", "alex-pass");
        click(main.findViewById(R.id.cardView_option_1));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof MyDnaFitnessFragment);
        TextView label = main.findViewById(R.id.textViewCurrentDay);
        waitFor(() -> listOf(main).getAdapter() != null);
        // week 1, all days: 5 programme days x home and gym
        assertEquals("Week 1, all days", label.getText().toString());
        assertEquals(10, listOf(main).getAdapter().getItemCount());

        // In all-days mode the next arrow moves from week 1 to week 2, and the day filter stays
        // off.
        click(main.findViewById(R.id.imageNextDay));
        assertEquals("Week 2, all days", label.getText().toString());
        assertEquals(10, listOf(main).getAdapter().getItemCount());

        // the picker: week 3, day 2
        click(label);
        // Clicking the label opens the picker as a dialog fragment tagged "weekdaypicker". The
        // test sets its two NumberPickers directly instead of scrolling them.
        YBellWeedayPickerDialog picker = (YBellWeedayPickerDialog)
                main.getSupportFragmentManager().findFragmentByTag("weekdaypicker");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker_week)).setValue(3);
        ((NumberPicker) dialog.findViewById(R.id.numberPicker_day)).setValue(2);
        // After confirming, the label switches to the "Week N, Day D" form and the list keeps only
        // that day's rows: 10 rows become 2 for week 3, day 2.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Week 3, Day 2", label.getText().toString());
        assertEquals(2, listOf(main).getAdapter().getItemCount());
        assertEquals("Cardio Blast", rowTitle(main, 0));

        // day stepping: day 3 has workouts, day 4 is a rest day, back to day 3
        click(main.findViewById(R.id.imageNextDay));
        assertEquals("Week 3, Day 3", label.getText().toString());
        assertEquals("Mobility Flow", rowTitle(main, 0));
        click(main.findViewById(R.id.imageNextDay));
        assertEquals("Week 3, Day 4", label.getText().toString());
        // Day 4 has no workouts, so the empty-state text is shown instead of rows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView_no_workouts).getVisibility());
        // In single-day mode the previous arrow steps back one day within the week, from day 4 to
        // day 3.
        click(main.findViewById(R.id.imagePreDay));
        assertEquals("Week 3, Day 3", label.getText().toString());
        assertEquals(2, listOf(main).getAdapter().getItemCount());
    }

    @Test
    public void workoutOpensVideoPageExercisesAndStepsThroughThem() {
        MainActivity main = openTrainerTab("alex", "alex-pass");
        click(main.findViewById(R.id.cardView_option_1));
        waitFor(() -> listOf(main).getAdapter() != null);
        // Row 0 of week 1 in all-days mode is the workout titled "Full Body Basics". The title
        // fills in only after loading, so the test waits for it rather than asserting at once.
        click(row(main, 0).itemView.findViewById(R.id.button_start_workout));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof TrainerWorkoutFragmentNew);
        TextView title = main.findViewById(R.id.workout_text_title);
        waitFor(() -> "Full Body Basics".equals(title.getText().toString()));

        // the video page plays in the web view; its full screen turns the activity's bars off and on
        VideoEnabledWebView webView = main.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The video page is fetched from the backend's media path, so the expected URL is built
        // from the server's base URL.
        assertEquals(server().getBaseUrl() + "media/video-home-full-body.html", shadowOf(webView).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Calling the chrome client directly plays the part of the page going full screen. The app
        // bar must hide while the custom view is shown and come back when it is hidden.
        chrome.onShowCustomView(new View(main), () -> { });
        assertEquals(View.GONE, main.findViewById(R.id.appbar_layout).getVisibility());
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.appbar_layout).getVisibility());

        RecyclerView exercises = main.findViewById(R.id.workout_recycler);
        assertEquals(4, exercises.getAdapter().getItemCount());
        // Opening position 1 gives "Push-up". Next goes to position 2, "Glute Bridge", and two
        // steps back reach position 0, "Bodyweight Squat", which shows the order of the exercises.
        click(exercises.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof ExerciseFragment);
        TextView exercise = main.findViewById(R.id.exercise_text_title);
        waitFor(() -> "Push-up".equals(exercise.getText().toString()));
        click(main.findViewById(R.id.image_next));
        waitFor(() -> "Glute Bridge".equals(exercise.getText().toString()));
        click(main.findViewById(R.id.image_pre));
        click(main.findViewById(R.id.image_pre));
        waitFor(() -> "Bodyweight Squat".equals(exercise.getText().toString()));
        // At position 0 the previous arrow has nowhere to go, so the screen shows the "first one"
        // string as a toast.
        click(main.findViewById(R.id.image_pre));
        assertEquals(main.getString(R.string.txt_this_is_the_first_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteAndCompleteFromListWorkoutScreenAndDiary() throws Exception {
        MainActivity main = openTrainerTab("alex", "alex-pass");
        click(main.findViewById(R.id.cardView_option_1));
        waitFor(() -> listOf(main).getAdapter() != null);

        // the list: week 1 day 1 gym (1012) becomes a favourite, home (1011) is no longer complete
        MyDnaDiaryWorkout gym = row(main, 1).mItem;
        click(row(main, 1).itemView.findViewById(R.id.trainer_image_favourite));
        waitFor(() -> gym.getIsFavourite());
        // Icons are compared by the drawable resource id that the Robolectric shadow records, not
        // by the image itself.
        assertEquals(R.drawable.ic_favourites_checked, iconOf(row(main, 1).itemView, R.id.trainer_image_favourite));
        MyDnaDiaryWorkout home = row(main, 0).mItem;
        click(row(main, 0).itemView.findViewById(R.id.trainer_image_complete));
        waitFor(() -> !home.getIsCompleted());
        assertEquals(R.drawable.ic_diary_incomplete, iconOf(row(main, 0).itemView, R.id.trainer_image_complete));

        // the workout screen of 1012: favourite off again, complete off
        click(row(main, 1).itemView.findViewById(R.id.button_start_workout));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof TrainerWorkoutFragmentNew);
        View favourite = main.findViewById(R.id.imageView_favourite);
        View complete = main.findViewById(R.id.imageView_complete);
        click(favourite);
        click(complete);
        // The workout screen keeps each toggle's state as a Boolean tag on its image view. Waiting
        // until both tags are FALSE makes sure both toggles have taken effect before the icons are
        // checked.
        waitFor(() -> Boolean.FALSE.equals(favourite.getTag()) && Boolean.FALSE.equals(complete.getTag()));
        assertEquals(R.drawable.ic_favourites_unchecked, iconOf(favourite));
        assertEquals(R.drawable.ic_diary_incomplete, iconOf(complete));

        // the diary: today's home workout (week 2 day 3, 2031) becomes a favourite and complete
        click(main.findViewById(R.id.navigation_diary));
        // The diary loads asynchronously, so the wait checks that the home workout view exists and
        // that it is visible.
        waitFor(() -> main.findViewById(R.id.workoutView_home) != null
                && main.findViewById(R.id.workoutView_home).getVisibility() == View.VISIBLE);
        View diaryHome = main.findViewById(R.id.workoutView_home);
        click(diaryHome.findViewById(R.id.trainer_image_favourite));
        // The test waits on the backend's favourite list rather than on the icon, so the complete
        // click below starts only after the server holds 2031.
        waitFor(() -> ids(backendGet("api/favourite/workouts").getAsJsonArray("favourite_workouts")).contains("2031"));
        assertEquals(R.drawable.ic_favourites_checked, iconOf(diaryHome, R.id.trainer_image_favourite));
        click(diaryHome.findViewById(R.id.trainer_image_complete));
        waitFor(() -> completed().get("2031"));
        assertEquals(R.drawable.ic_diary_complete, iconOf(diaryHome, R.id.trainer_image_complete));

        // Final backend state. 1011 stays a favourite, because the list only changed its
        // completion. 2031 was added. 9001 was not touched. 1012 was added and then removed, so it
        // is absent. Completion of 1021 was never touched and stays true.
        assertEquals(Arrays.asList("1011", "2031", "9001"),
                ids(backendGet("api/favourite/workouts").getAsJsonArray("favourite_workouts")));
        Map<String, Boolean> completed = completed();
        assertFalse(completed.get("1011"));
        assertFalse(completed.get("1012"));
        assertTrue(completed.get("1021"));
    }

    @Test
    public void favouriteWorkoutsListAndLongPressRemovesOne() throws Exception {
        MainActivity main = openTrainerTab("alex", "alex-pass");
        // The fifth menu card opens the favourites screen.
        click(main.findViewById(R.id.cardView_option_5));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof TrainerFavouriteFragment);
        RecyclerView list = main.findViewById(R.id.recyclerView_favourite_work);
        waitFor(() -> list.getAdapter() != null);
        // These two rows are the favourites 1011 and 9001. Removing the first row leaves the
        // backend with only 9001, which shows that "Full Body Basics" is 1011.
        assertEquals(Arrays.asList("Full Body Basics", "Quick Sweat"), favouriteTitles(list));

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performLongClick();
        // A long press opens a popup window. The test finds it as the latest popup on the
        // application shadow and clicks its first item, which removes the row.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        // Idling the main looper lets the adapter apply the removal before the titles are read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Quick Sweat"), favouriteTitles(list));
        waitFor(() -> ids(backendGet("api/favourite/workouts").getAsJsonArray("favourite_workouts")).equals(Arrays.asList("9001")));
    }

    @Test
    public void geneticResultsButtonOpensTheBrowser() {
        MainActivity main = openTrainerTab("alex", "alex-pass");
        // Clears the MainActivity start left over from the splash, so the next started activity
        // read below is the browser intent.
        shadowOf(main).clearNextStartedActivities();
        View button = main.findViewById(R.id.button_genetic_results);
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/#/fitness"));
    }

    // ---- rules the jobs rest on

    @Test
    public void weekArrowsStopAtTheProgrammeEnds() {
        // The programme has three weeks. The previous arrow is hidden on week 1, and the next
        // arrow is hidden on week 3 after two clicks.
        MainActivity main = openTrainerTab("alex", "alex-pass");
        click(main.findViewById(R.id.cardView_option_1));
        waitFor(() -> listOf(main).getAdapter() != null);
        View previous = main.findViewById(R.id.imagePreDay);
        View next = main.findViewById(R.id.imageNextDay);
        TextView label = main.findViewById(R.id.textViewCurrentDay);
        assertEquals(View.INVISIBLE, previous.getVisibility());
        click(next);
        click(next);
        assertEquals("Week 3, all days", label.getText().toString());
        assertEquals(View.INVISIBLE, next.getVisibility());
        click(previous);
        click(previous);
        assertEquals("Week 1, all days", label.getText().toString());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void listKeepsItsDayAndShowsTheServersStateAfterTheWorkoutScreen() {
        MainActivity main = openTrainerTab("alex", "alex-pass");
        click(main.findViewById(R.id.cardView_option_1));
        waitFor(() -> listOf(main).getAdapter() != null);
        // Only the day picker is changed, so the week stays at 1 and the list shows week 1, day 1,
        // where row 0 is 1011.
        click(main.findViewById(R.id.textViewCurrentDay));
        AlertDialog dialog = (AlertDialog) ((YBellWeedayPickerDialog)
                main.getSupportFragmentManager().findFragmentByTag("weekdaypicker")).getDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker_day)).setValue(1);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // 1011 is a favourite; the workout screen turns that off
        click(row(main, 0).itemView.findViewById(R.id.button_start_workout));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof TrainerWorkoutFragmentNew);
        View favourite = main.findViewById(R.id.imageView_favourite);
        click(favourite);
        waitFor(() -> Boolean.FALSE.equals(favourite.getTag()));
        // Back returns to the list. The wait below needs the list view, its adapter and row 0 to
        // exist before it reads the row's model.
        main.onBackPressed();

        // The row's model must no longer be a favourite, so the list reflects the change made on
        // the workout screen, and the label must still show day 1.
        waitFor(() -> main.findViewById(R.id.list) != null && listOf(main).getAdapter() != null
                && row(main, 0) != null && !row(main, 0).mItem.getIsFavourite());
        assertEquals("Week 1, Day 1", ((TextView) main.findViewById(R.id.textViewCurrentDay)).getText().toString());
        assertEquals(R.drawable.ic_favourites_unchecked, iconOf(row(main, 0).itemView, R.id.trainer_image_favourite));
    }

    @Test
    public void refusedFavouriteAndCompleteRestoreTheIconsAndShowTheError() throws Exception {
        MainActivity main = openTrainerTab("alex", "alex-pass");
        click(main.findViewById(R.id.cardView_option_1));
        waitFor(() -> listOf(main).getAdapter() != null);
        server().reset(); // the session ends: the stored token is refused from now on

        // the list: 1012 is not a favourite and is complete
        View row = row(main, 1).itemView;
        click(row.findViewById(R.id.trainer_image_favourite));
        waitFor(() -> shownError(main) != null);
        // Each refused request shows the server's 401 in an error dialog, and the icon is set back
        // to its state before the click.
        assertTrue(shownError(main).startsWith("Server error 401"));
        assertEquals(R.drawable.ic_favourites_unchecked, iconOf(row, R.id.trainer_image_favourite));
        // The first dialog has to be gone before the second click; otherwise shownError would
        // already be non-null and the wait below would pass at once.
        dismissError(main);
        click(row.findViewById(R.id.trainer_image_complete));
        waitFor(() -> shownError(main) != null);
        assertEquals(R.drawable.ic_diary_complete, iconOf(row, R.id.trainer_image_complete));
        // The refused requests also leave the model's flags as they were: not a favourite, and
        // complete.
        assertFalse(row(main, 1).mItem.getIsFavourite());
        assertTrue(row(main, 1).mItem.getIsCompleted());
    }

    /**
     * Returns null when no fragment is tagged "dialog" or its dialog has not been created yet.
     * Otherwise it returns the text of the standard message view.
     */
    private static String shownError(MainActivity main) {
        DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        return f == null || f.getDialog() == null ? null
                : ((TextView) f.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Dismissing alone only queues the removal. Idling the looper and running the pending
     * transactions takes the fragment out of the manager, so the next findFragmentByTag("dialog")
     * sees only a new error.
     */
    private static void dismissError(MainActivity main) {
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Reads the bound title of every adapter position. This depends on each position having a
     * laid-out holder, which the tall screen qualifier on the class provides.
     */
    private static List<String> favouriteTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TrainerFavouriteRowAdapter.FavouriteWorkoutItemViewHolder) list.findViewHolderForAdapterPosition(i))
                    .binding.textViewWorkoutsTitle.getText().toString());
        }
        return titles;
    }

    /**
     * Gives null when the position is not laid out. Callers such as the back-navigation wait check
     * for that before using mItem.
     */
    private static WorkoutsRecyclerViewAdapter.ViewHolder row(MainActivity main, int position) {
        return (WorkoutsRecyclerViewAdapter.ViewHolder) listOf(main).findViewHolderForAdapterPosition(position);
    }

    private static int iconOf(View parent, int id) {
        return iconOf(parent.findViewById(id));
    }

    /**
     * Gives the resource id the shadow recorded when the drawable was created, so it can be
     * compared with R.drawable constants.
     */
    private static int iconOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sorted as strings, so comparisons ignore the server's order. For example, ["9001", "1011"]
     * becomes ["1011", "9001"].
     */
    private static List<String> ids(JsonArray workouts) {
        List<String> ids = new ArrayList<>();
        for (JsonElement w : workouts) ids.add(w.getAsJsonObject().get("id").getAsString());
        Collections.sort(ids);
        return ids;
    }

    /**
     * Maps each workout id from the backend's trainer listing to its is_completed flag. If an id
     * appeared twice, the later entry would win.
     */
    private Map<String, Boolean> completed() throws Exception {
        Map<String, Boolean> completed = new HashMap<>();
        for (JsonElement w : backendGet("api/trainer/").getAsJsonArray("workouts")) {
            completed.put(w.getAsJsonObject().get("id").getAsString(), w.getAsJsonObject().get("is_completed").getAsBoolean());
        }
        return completed;
    }


    /**
     * The workout's name is shown in the row's sub-title view, not in a view named as a title.
     */
    private static String rowTitle(MainActivity main, int position) {
        return ((TextView) row(main, position).itemView.findViewById(R.id.tv_sub_title)).getText().toString();
    }
}
