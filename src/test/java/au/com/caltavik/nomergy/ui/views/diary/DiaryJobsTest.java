/*
 * Robolectric tests that drive the diary screen through its views and check both what it shows and
 * what the backend holds afterwards. Each test first calls openDiary, which logs in, follows the
 * splash screen into the main activity and waits for the diary fragment to load; that call also
 * sets the shared main field the other helpers rely on. Activities started for a result (progress
 * input, photo picker) are built separately from the captured intent, used, waited on until
 * finishing, and their result is then handed back to main by hand. Backend state is read with
 * backendGet or changed directly with post, bypassing the app.
 */
package au.com.caltavik.nomergy.ui.views.diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import au.com.caltavik.nomergy.apilib.models.diary.DiaryEntry;
import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.mydna.DNAWeekView;
import au.com.caltavik.nomergy.ui.viewmodels.DiaryEntriesAdapter;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.nutritionist.NutritionRecipeDetailsFragment;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;
import au.com.caltavik.nomergy.ui.views.trainer.TrainerWorkoutFragmentNew;
import au.com.caltavik.nomergy.ui.views.widgets.CongratulationDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Diary tab's jobs, each from the launcher against the backend stand-in. */
public class DiaryJobsTest extends AppTestBase {

    /**
     * Gives each test a fresh folder that JUnit deletes afterwards; addPhotoFromGallery writes its
     * picked image file here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by openDiary and null before it, so every test and helper that reads main must run after
     * openDiary.
     */
    private MainActivity main;

    // ---- jobs

    @Test
    public void diaryShowsAndRefreshesItsData() throws Exception {
        DiaryHomeFragment f = openDiary();
        View v = f.getView();
        assertEquals("Goal: 76 kg", text(v, R.id.diary_text_goalweight));
        assertEquals("Week 2, Day 3", text(v, R.id.text_weekdays));
        // Compared with the fragment's own start-date text rather than a fixed string, so the
        // check holds however that date is formatted.
        assertEquals(f.getSubsriptionStartDate(), text(v, R.id.text_date));
        // The meal list is expected to hold four recipes for this account.
        assertEquals(4, ((RecyclerView) v.findViewById(R.id.list_receipt)).getAdapter().getItemCount());
        assertEquals("Mobility Flow", text(v.findViewById(R.id.workoutView_home), R.id.tv_sub_title));
        assertEquals("Upper Body Pull", text(v.findViewById(R.id.workoutView_gym), R.id.tv_sub_title));
        assertEquals(1, ((SeekBar) v.findViewById(R.id.diary_seekbar)).getMax()); // before photo + one photo
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.diary_recycler)).getAdapter().getItemCount());
        // Week 1 is taken from position 0 of the diary recycler; the helper returns null if that
        // row is not laid out.
        DNAWeekView week1 = week(v, 0);
        assertEquals("Week 1", text(week1, R.id.tv_title));
        // The week's rows are only read after its title is clicked, which opens the list of
        // progress items.
        click(week1.findViewById(R.id.tv_title));
        RecyclerView items = week1.findViewById(R.id.list);
        assertEquals("Weight", text(items.getChildAt(0), R.id.tv_name));
        assertEquals("81", text(items.getChildAt(0), R.id.tv_value));
        // Scored items show value over maximum, so the second row reads 4 out of 5.
        assertEquals("4/5", text(items.getChildAt(1), R.id.tv_value));

        // Sent straight to the backend with the stored token, so the fragment only learns of the
        // new goal through a refresh.
        post("api/motivational_goal", "weight_goal=70"); // changed elsewhere, then pulled in
        pullToRefresh(v);
        // The refresh is asynchronous, so the label is waited on rather than checked at once.
        waitFor(() -> text(v, R.id.diary_text_goalweight).equals("Goal: 70 kg"));
    }

    @Test
    public void weeklyProgressIsPostedAndShownOnReturn() throws Exception {
        DiaryHomeFragment f = openDiary();
        DNAWeekView week2 = week(f.getView(), 1);
        click(week2.findViewById(R.id.tv_title));
        click(((RecyclerView) week2.findViewById(R.id.list)).getChildAt(0));
        // The progress row starts DiaryProgressInputActivity for a result; the captured intent
        // carries the week's extras into the separately built activity.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        DiaryProgressInputActivity input = Robolectric.buildActivity(DiaryProgressInputActivity.class,
                started.intent).setup().get();
        // The container holds one input row per progress option, in order; the four values fill
        // them, and index 3 (value 8) is checked in the backend below.
        LinearLayout fields = input.findViewById(R.id.container);
        String[] values = {"80", "5", "4", "8"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.getChildAt(i).findViewById(R.id.editinput_edit)).setText(values[i]);
        }
        // Complete is clicked before save, so the saved entry's status becomes complete, as
        // asserted further down.
        click(input.findViewById(R.id.complete));
        click(input.findViewById(R.id.save));
        waitFor(input::isFinishing);
        // The input activity was built apart from main, so its result code and intent are passed
        // to main here to trigger the reload.
        shadowOf(main).receiveResult(started.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // Runs the work posted to the main thread by delivering the result.
        shadowOf(Looper.getMainLooper()).idle();

        // The week view is looked up again on each poll because rebinding can replace it, and the
        // row list may not have a second child until it loads.
        waitFor(() -> week(f.getView(), 1) != null
                && ((RecyclerView) week(f.getView(), 1).findViewById(R.id.list)).getChildAt(1) != null);
        RecyclerView items = week(f.getView(), 1).findViewById(R.id.list);
        // The first field's 80 becomes the weight, and the second field's 5 is shown as 5/5.
        assertEquals("80", text(items.getChildAt(0), R.id.tv_value));
        assertEquals("5/5", text(items.getChildAt(1), R.id.tv_value));
        // Index 1 of the diary array is the second week, the one just edited.
        JsonObject entry = backendGet("api/diary").getAsJsonArray("diary").get(1).getAsJsonObject();
        assertEquals("complete", entry.get("status").getAsString());
        assertEquals("8", entry.getAsJsonArray("weekly_progress_options").get(3).getAsJsonObject()
                .get("field_value").getAsString());
    }

    @Test
    public void photoIsAddedFromTheGalleryAndDeleted() throws Exception {
        DiaryHomeFragment f = openDiary();
        SeekBar bar = f.getView().findViewById(R.id.diary_seekbar);
        // Returns the image URL the photo activity sent back after upload.
        String uploaded = addPhotoFromGallery(f);
        // The before photo is not in the photoes list: with one listed photo the bar spans 0 to 1,
        // and after the upload two listed photos give a maximum of 2, with the bar moved to the
        // new last position.
        assertEquals(2, bar.getMax());
        assertEquals(2, bar.getProgress());
        assertEquals(2, backendGet("api/diary").getAsJsonArray("photoes").size());
        // The new URL is appended after the existing photo, at index 1.
        assertEquals(uploaded, backendGet("api/diary").getAsJsonArray("photoes").get(1).getAsString());

        // Deletes the photo at the bar's current position, 2, the one just added.
        click(f.getView().findViewById(R.id.diary_deletephoto));
        // Removing it shrinks the maximum back to 1 and the backend list back to one entry.
        waitFor(() -> bar.getMax() == 1);
        assertEquals(1, backendGet("api/diary").getAsJsonArray("photoes").size());
    }

    @Test
    public void photosAreScrubbedAndPlayed() {
        DiaryHomeFragment f = openDiary();
        View v = f.getView();
        SeekBar bar = v.findViewById(R.id.diary_seekbar);
        ImageView shown = v.findViewById(R.id.diary_before);
        // Position 0 always shows the before photo; position 1 shows the first progress photo.
        assertTrue(shownUrl(shown).endsWith("before-alex.png"));
        bar.setProgress(1);
        assertTrue(shownUrl(shown).endsWith("progress-alex-week1.png"));
        bar.setProgress(0);
        assertTrue(shownUrl(shown).endsWith("before-alex.png"));

        // Playing switches the label to Pause, steps the bar to the last position and then sets
        // the label back to Play.
        click(v.findViewById(R.id.diary_playphoto));
        assertEquals("Pause", text(v, R.id.diary_playphoto_txt));
        waitFor(() -> bar.getProgress() == 1 && text(v, R.id.diary_playphoto_txt).equals("Play"));
        assertTrue(shownUrl(shown).endsWith("progress-alex-week1.png"));

        // Played again from the last photo, the slideshow starts over and runs a step.
        click(v.findViewById(R.id.diary_playphoto));
        // Waits about 300 ms of wall-clock time so the restarted slideshow runs for a while before
        // the label is checked.
        long until = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals("Pause", text(v, R.id.diary_playphoto_txt));
        waitFor(() -> text(v, R.id.diary_playphoto_txt).equals("Play"));
        // After starting again from 0 the slideshow stops once more at the last position, 1.
        assertEquals(1, bar.getProgress());
    }

    @Test
    public void photoTipsOpenFromTheAssetsPage() {
        DiaryHomeFragment f = openDiary();
        click(f.getView().findViewById(R.id.diary_beforeinfo));
        // The tips dialog appears asynchronously, so its arrival is waited on.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        WebView web = d.findViewById(R.id.dialog_webview_bullets);
        // The bullet list is loaded into the WebView as HTML data; any non-empty content passes.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.length() > 0);
        click(d.findViewById(R.id.dialog_image_close));
        assertFalse(d.isShowing());
    }

    @Test
    public void transformationLinkIsShared() {
        DiaryHomeFragment f = openDiary();
        click(f.getView().findViewById(R.id.diary_export));
        // The share button starts a chooser whose EXTRA_INTENT holds the actual ACTION_SEND
        // intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the transformation path followed by the account's user name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/checkmytransition/alex"));
    }

    @Test
    public void progressIsEmailed() {
        DiaryHomeFragment f = openDiary();
        click(f.getView().findViewById(R.id.button_share_progress));
        ShareProgressFragment share = (ShareProgressFragment) currentFragment(main, R.id.fragment_container);
        View v = share.getView();
        ((EditText) v.findViewById(R.id.editView_email_id)).setText("coach@example.com, friend@example.com");
        ((EditText) v.findViewById(R.id.editView_share_info)).setText("Week two done!");
        // Toggles the attachment option and then the marketing option before sending.
        click(v.findViewById(R.id.linearLayout_check_attachment));
        click(v.findViewById(R.id.imageView_check_marketing));
        click(v.findViewById(R.id.button_send_share));
        // A successful send returns the container to the diary fragment.
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof DiaryHomeFragment);
    }

    @Test
    public void goalWeightIsSetAndShown() throws Exception {
        DiaryHomeFragment f = openDiary();
        click(f.getView().findViewById(R.id.diary_text_goalweight));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The goal dialog's hint shows the unit the number is entered in.
        assertEquals("kg", text(d.getWindow().getDecorView(), R.id.edit_hint));
        ((EditText) d.findViewById(R.id.edit_content)).setText("72");
        // The positive button saves the goal; the label and backend are then checked with the
        // value 72.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> text(f.getView(), R.id.diary_text_goalweight).equals("Goal: 72 kg"));
        assertEquals(72, backendGet("api/diary").get("goal_weight").getAsInt());
    }

    @Test
    public void mealRecipeOpensAndNextWorkoutIsStartedFavouritedAndCompleted() throws Exception {
        DiaryHomeFragment f = openDiary();
        View home = f.getView().findViewById(R.id.workoutView_home);
        // Favourite and complete are both clicked on the home workout; the wait below polls the
        // backend until both flags are true.
        click(home.findViewById(R.id.trainer_image_favourite));
        click(home.findViewById(R.id.trainer_image_complete));
        waitFor(() -> {
            JsonObject w = backendGet("api/diary").getAsJsonObject("workouts").getAsJsonObject("home");
            return w.get("is_favourite").getAsBoolean() && w.get("is_completed").getAsBoolean();
        });

        // Starting the workout replaces the diary with the trainer workout fragment, whose title
        // loads asynchronously.
        click(home.findViewById(R.id.button_start_workout));
        TrainerWorkoutFragmentNew workout = (TrainerWorkoutFragmentNew) currentFragment(main, R.id.fragment_container);
        waitFor(() -> text(workout.getView(), R.id.workout_text_title).equals("Mobility Flow"));
        // Back returns to the diary, and idling the main looper lets the fragment transaction
        // finish.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // The diary fragment is looked up again from the container rather than reusing f.
        RecyclerView meals = ((DiaryHomeFragment) currentFragment(main, R.id.fragment_container))
                .getView().findViewById(R.id.list_receipt);
        // The first meal's caption is kept so the recipe screen's name can be compared with it.
        String title = text(meals.getChildAt(0), R.id.item_caption);
        click(meals.getChildAt(0));
        NutritionRecipeDetailsFragment recipe = (NutritionRecipeDetailsFragment) currentFragment(main, R.id.fragment_container);
        assertEquals(title, text(recipe.getView(), R.id.nut_recipe_name));
        // Ingredients arrive after the recipe loads, so any non-empty text is waited for.
        waitFor(() -> text(recipe.getView(), R.id.nut_recipe_ingredients).length() > 0);
    }

    @Test
    public void recycledEntryCardDropsTheIconsOfItsLastEntity() {
        // Called only so that main exists as the adapter's context.
        openDiary();
        Gson gson = new Gson();
        // Gson's fromJson(String) reads these relaxed JSON strings with unquoted names and
        // single-quoted values; the first entry shows the myzone card, and the second hides it and
        // shows weekly points instead.
        List<DiaryEntry> entries = Arrays.asList(
                gson.fromJson("{week_id: 1, show_myzone: true, calories: '410/500', total_meps: '30', weekly_progress_options: []}", DiaryEntry.class),
                gson.fromJson("{week_id: 2, show_myzone: false, show_total_weekly_points: true, total_weekly_points: 20, weekly_progress_options: []}", DiaryEntry.class));
        // A no-op listener, since no click is made.
        DiaryEntriesAdapter adapter = new DiaryEntriesAdapter(main, v -> { }, entries);
        // One holder is bound to position 0 and then to position 1, as a recycled row would be, so
        // anything left over from the first entry would show on the second.
        DiaryEntriesAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        // The second child of the item's root is the card whose icons are checked.
        View pointsCard = ((ViewGroup) holder.itemView).getChildAt(1);
        assertEquals(View.GONE, pointsCard.findViewById(R.id.ic_icon_left).getVisibility());
        assertFalse(pointsCard.findViewById(R.id.ic_icon_right).isShown());
    }

    @Test
    public void pointsPopupShowsOnceNotOnEveryRedraw() {
        DiaryHomeFragment f = openDiary();
        click(f.getView().findViewById(R.id.workoutView_home).findViewById(R.id.trainer_image_complete));
        // Workout 2031 is found by id in the trainer list through the workout helper.
        waitFor(() -> workout(2031).get("is_completed").getAsBoolean()); // (reading the diary would take the points)
        // The refresh reads the diary, which brings the earned points and with them the popup.
        pullToRefresh(f.getView());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CongratulationDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("You earned 10 points this week.", text(popup.getWindow().getDecorView(), R.id.congratulation_points));
        click(popup.findViewById(R.id.congratulation_ok));

        // Away to another tab and back: the diary is drawn again from the data it holds.
        click(main.findViewById(R.id.navigation_trainer));
        click(main.findViewById(R.id.navigation_diary));
        // Switching tabs gives a new diary fragment instance, looked up again from the container.
        DiaryHomeFragment again = (DiaryHomeFragment) currentFragment(main, R.id.fragment_container);
        // The greeting confirms the diary has been drawn from its data before dialogs are counted.
        waitFor(() -> text(again.getView(), R.id.diary_salute).equals("Hi Alex"));
        // Counts every CongratulationDialog shown so far; a second one would mean the redraw
        // showed it again.
        assertEquals(1, countShown(CongratulationDialog.class));
    }

    // ---- checks the jobs rest on

    @Test
    public void progressOverItsMaximumIsRefused() throws Exception {
        DiaryHomeFragment f = openDiary();
        DNAWeekView week2 = week(f.getView(), 1);
        click(week2.findViewById(R.id.tv_title));
        click(((RecyclerView) week2.findViewById(R.id.list)).getChildAt(0));
        DiaryProgressInputActivity input = Robolectric.buildActivity(DiaryProgressInputActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        LinearLayout fields = input.findViewById(R.id.container);
        ((EditText) fields.getChildAt(1).findViewById(R.id.editinput_edit)).setText("9");
        click(input.findViewById(R.id.save));
        // Saving is refused with a toast that names the field, the activity stays open and the
        // backend entry stays incomplete.
        assertEquals("Invalid Input: Energy", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        assertEquals("incomplete", backendGet("api/diary").getAsJsonArray("diary").get(1).getAsJsonObject()
                .get("status").getAsString());
    }

    @Test
    public void beforePhotoCannotBeDeleted() throws Exception {
        DiaryHomeFragment f = openDiary();
        // The bar is still at position 0, the before photo, so delete only shows a message.
        click(f.getView().findViewById(R.id.diary_deletephoto));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The before photo can't be deleted.", shadowOf(d).getMessage().toString());
        assertEquals(1, ((SeekBar) f.getView().findViewById(R.id.diary_seekbar)).getMax());
        // The listed photos remain at one, and the bar's maximum stays 1.
        assertEquals(1, backendGet("api/diary").getAsJsonArray("photoes").size());
    }

    @Test
    public void emailNeedsValidAddressesAndShowsTheServersRefusal() {
        DiaryHomeFragment f = openDiary();
        click(f.getView().findViewById(R.id.button_share_progress));
        View v = currentFragment(main, R.id.fragment_container).getView();
        // With the address field empty, sending is refused on the device with the invalid-emails
        // message.
        click(v.findViewById(R.id.button_send_share));
        assertEquals(main.getString(R.string.share_invalid_emails),
                ShadowToast.getTextOfLatestToast());

        ((EditText) v.findViewById(R.id.editView_email_id)).setText("coach@example.com");
        click(v.findViewById(R.id.button_send_share));
        waitFor(() -> "There is nothing to send.".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the share fragment stays in the container.
        assertTrue(currentFragment(main, R.id.fragment_container) instanceof ShareProgressFragment);
    }

    // ---- helpers

    private DiaryHomeFragment openDiary() {
        // Stores the account credentials so the splash screen goes straight on to the main
        // activity.
        storeToken("alex", "alex-pass");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Builds the activity the splash screen started and keeps it in the shared main field.
        main = followStarted(splash, MainActivity.class);
        DiaryHomeFragment f = (DiaryHomeFragment) currentFragment(main, R.id.fragment_container);
        // The greeting text appears only once the diary data has loaded, so this wait makes every
        // test start from a filled-in screen.
        waitFor(() -> text(f.getView(), R.id.diary_salute).equals("Hi Alex"));
        return f;
    }

    /** Add photo, then the gallery (permission granted) hands back a real image file. */
    private String addPhotoFromGallery(DiaryHomeFragment f) throws Exception {
        // Add photo starts DiaryPhotoActivity for a result, which is then built from the captured
        // intent.
        click(f.getView().findViewById(R.id.diary_addphoto));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        DiaryPhotoActivity photo = Robolectric.buildActivity(DiaryPhotoActivity.class, started.intent).setup().get();
        click(photo.findViewById(R.id.photo_gallery));
        ShadowActivity.PermissionsRequest asked = shadowOf(photo).getLastRequestedPermission();
        // Result 0 is PackageManager.PERMISSION_GRANTED, so the activity goes on to open the
        // gallery.
        photo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        ShadowActivity.IntentForResult gallery = shadowOf(photo).getNextStartedActivityForResult();
        // A real 200 by 160 PNG in one solid colour is written so the picked file can be decoded
        // and uploaded.
        File image = tmp.newFile("progress.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery returns the file's Uri as the picked image.
        shadowOf(photo).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The preview's tag is set once its image load is requested; shownUrl reads the same tag.
        waitFor(() -> photo.findViewById(R.id.photo_image).getTag() != null); // the preview
        click(photo.findViewById(R.id.photo_ok));
        waitFor(photo::isFinishing);
        Intent result = shadowOf(photo).getResultIntent();
        // The photo activity was built apart from main, so its result is handed to main by hand,
        // as in the progress test.
        shadowOf(main).receiveResult(started.intent, shadowOf(photo).getResultCode(), result);
        // The uploaded image's URL comes back under this extra key.
        return result.getStringExtra("EXTRA_IMAGE_URL");
    }

    /** What the swipe-down gesture calls. */
    private static void pullToRefresh(View diary) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                diary.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView, which fails the test at that
        // step.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static DNAWeekView week(View diary, int index) {
        RecyclerView weeks = diary.findViewById(R.id.diary_recycler);
        // findViewByPosition returns null for a position that is not laid out, so callers must
        // allow for null.
        return (DNAWeekView) weeks.getLayoutManager().findViewByPosition(index);
    }

    /** The URL Glide was last asked to show in the view. */
    private static String shownUrl(ImageView view) {
        // The cast to Object picks String.valueOf(Object) rather than the char[] overload, and a
        // null model becomes the text null; the tag must be an object with a field named model.
        return String.valueOf((Object) ReflectionHelpers.getField(view.getTag(), "model"));
    }

    private static int countShown(Class<?> type) {
        int n = 0;
        // Goes through every dialog shown so far, not just the latest one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) n++;
        }
        return n;
    }

    /** A programme workout as the trainer list gives it. */
    private JsonObject workout(int id) throws Exception {
        for (JsonElement e : backendGet("api/trainer/").getAsJsonArray("workouts")) {
            // Linear search of the trainer list by id; the first match is returned.
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        // Fails the test when no workout has that id.
        throw new AssertionError("no workout " + id);
    }


    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The raw access token is sent as the Authorization header, with the form body encoded as
        // UTF-8.
        c.setRequestProperty("Authorization", app.getAccessToken());
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the reply; anything other than 200 fails
        // the test.
        assertEquals(200, c.getResponseCode());
    }
}
