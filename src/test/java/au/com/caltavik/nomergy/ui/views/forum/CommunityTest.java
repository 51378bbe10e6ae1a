/*
 * Drives the community tab of MainActivity end to end under Robolectric, covering the leaderboard,
 * FAQ, contact form, forum channels, threads, posting and search. Each test stores credentials and
 * builds the splash screen. It follows the intent the splash screen starts into MainActivity, then
 * taps the forum navigation item. Every asynchronous step is followed by a waitFor poll on the
 * fragment in fragment_container and on its rows, so assertions only run once the expected screen
 * and row count are present. rows and replies read text after forcing a layout pass, and
 * ForumInputActivity and the photo screen are built from the intents recorded on the shadows, with
 * results fed back by hand.
 */
package au.com.caltavik.nomergy.ui.views.forum;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.PhotoFragment;
import au.com.caltavik.nomergy.ui.views.account.AccountPhotoActivity;
import au.com.caltavik.nomergy.ui.views.forum.widgets.ForumReplyRowView;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits app, waitFor, click, storeToken and currentFragment from AppTestBase; the class holds
 * no fields of its own, so each test builds its own activities.
 */
public class CommunityTest extends AppTestBase {

    @Test
    public void leaderboardPreviewShowsOwnRowFirstAndViewOpensFullList() {
        ActivityController<MainActivity> controller = startMain();
        // The community tab is opened only after app.isShowLeaderboard() turns true, because the
        // next assertion expects the leaderboard card to be visible.
        waitFor(app::isShowLeaderboard);
        MainActivity main = openCommunity(controller).get();
        CommunityTabHomeFragment home = (CommunityTabHomeFragment) current(main);
        assertEquals(View.VISIBLE, home.mBinding.cardViewLeader.getVisibility());
        // Six rows means the header plus five data rows are bound; reading earlier could compare a
        // partial list.
        waitFor(() -> rows(home.mBinding.listLeaderboard, R.id.tv_name).size() == 6);
        // The header, the user's own row, then everyone by rank.
        List<String> names = rows(home.mBinding.listLeaderboard, R.id.tv_name);
        // The signed-in user's name appears twice, pinned after the header and again at its own
        // rank, so duplicate names are expected.
        assertEquals(Arrays.asList("NAME", "Alex R.", "Casey M.", "Morgan P.", "Alex R.", "Jamie C."), names);
        List<String> ranks = rows(home.mBinding.listLeaderboard, R.id.tv_rank);
        // The header row carries the label RANK and the pinned row repeats rank 3, the same rank
        // as the fourth row.
        assertEquals(Arrays.asList("RANK", "3", "1", "2", "3", "4"), ranks);

        // The full list fragment reuses the list_leaderboard id, so it is looked up from the
        // activity and must show the same names in the same order as the preview.
        click(home.mBinding.buttonViewLeaderboarder);
        waitFor(() -> current(main) instanceof LeaderBoardListFragment);
        assertEquals(names, rows(main.findViewById(R.id.list_leaderboard), R.id.tv_name));
    }

    @Test
    public void faqTopicOpensDetailWhoseRowsExpandAndCollapse() {
        MainActivity main = openCommunity().get();
        click(((CommunityTabHomeFragment) current(main)).mBinding.cardViewFaq);
        // FaqFragment reuses the list_leaderboard id for its topic list, and the wait also
        // requires all three topics to be bound before reading them.
        waitFor(() -> current(main) instanceof FaqFragment && rows(main.findViewById(R.id.list_leaderboard), R.id.tv_title).size() == 3);
        RecyclerView topics = main.findViewById(R.id.list_leaderboard);
        assertEquals(Arrays.asList("Getting started", "Nutrition", "Subscriptions"), rows(topics, R.id.tv_title));
        // The second topic's detail line gives its question count, which matches the two items the
        // detail screen shows after the click below.
        assertEquals("2 topics", rows(topics, R.id.tv_detail).get(1));

        click(topics.getChildAt(1));
        waitFor(() -> current(main) instanceof FaqDetailFragment && current(main).getView() != null);
        // The lookup goes through the current fragment's view so it is scoped to the detail list,
        // not another view with the same id in the activity.
        RecyclerView items = current(main).getView().findViewById(R.id.list_leaderboard);
        assertEquals(Arrays.asList("1. How do I swap a recipe?", "2. How does the shopping list work?"), rows(items, R.id.tv_title));
        // The same TextView reference is checked across both clicks, so the row must toggle its
        // answer in place: GONE at first, VISIBLE after one click, GONE after the second.
        TextView answer = items.getChildAt(0).findViewById(R.id.tv_detail);
        assertEquals(View.GONE, answer.getVisibility());
        click(items.getChildAt(0));
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(answer.getText().toString().contains("Tap the refresh button"));
        click(items.getChildAt(0));
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void contactMessageIsSentThanksAndGoesBack() {
        MainActivity main = openCommunity().get();
        // With first name, email and message all filled, the client checks pass, the send
        // completes and the thank-you prompt appears; its positive button returns to the community
        // home fragment.
        ContactMessageFragment contact = openContact(main);
        contact.mBinding.evFirstName.setText("Alex");
        contact.mBinding.evEmail.setText("alex@example.com");
        contact.mBinding.evMessage.setText("How do I pause my plan?");
        click(contact.mBinding.buttonSend);
        AlertDialog thanks = waitForPrompt();
        assertEquals(main.getString(R.string.txt_thank_you_your_message_has), promptMessage(thanks));
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> current(main) instanceof CommunityTabHomeFragment);
    }

    @Test
    public void contactChecksFieldsInOrderAndShowsServerRefusal() {
        MainActivity main = openCommunity().get();
        ContactMessageFragment contact = openContact(main);
        // Each send with fields missing shows a toast for only the first missing one, in the order
        // first name, email, message.
        click(contact.mBinding.buttonSend);
        assertEquals("Please enter your first name", ShadowToast.getTextOfLatestToast());
        contact.mBinding.evFirstName.setText("Alex");
        click(contact.mBinding.buttonSend);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        // A malformed email passes the empty check, so the next toast is about the message; the
        // format is only rejected later, as a dialog after the send.
        contact.mBinding.evEmail.setText("not-an-address");
        click(contact.mBinding.buttonSend);
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast());
        contact.mBinding.evMessage.setText("Hello");
        click(contact.mBinding.buttonSend);
        assertEquals("Please enter a valid email address.", promptMessage(waitForPrompt()));
        // After the refusal the contact screen stays in place, unlike the success case that goes
        // back.
        assertTrue(current(main) instanceof ContactMessageFragment);
    }

    @Test
    public void browseChannelsFeedsChannelAndThreadWithRepliesShownOnce() {
        ActivityController<MainActivity> controller = openCommunity();
        MainActivity main = controller.get();
        ForumHomeFragment forum = openForum(main);
        // Channels and the home feed are separate RecyclerViews read through the forum fragment's
        // view; the feed holds threads from more than one channel, as General below lists only two
        // of these four.
        assertEquals(Arrays.asList("General", "Nutrition", "Training"), rows(forum.getView().findViewById(R.id.forum_recycler), R.id.item_title));
        assertEquals(Arrays.asList("Squat depth question", "Quick lunch ideas", "Best time to train?", "Hello from week two"),
                rows(forum.getView().findViewById(R.id.forum_home_feeds_recycler), R.id.item_title));

        click(((RecyclerView) forum.getView().findViewById(R.id.forum_recycler)).getChildAt(0));
        // ForumChannelFragment reuses the forum_recycler id for its thread list, and the wait
        // needs at least one thread row bound before it is read.
        waitFor(() -> current(main) instanceof ForumChannelFragment && !rows(main.findViewById(R.id.forum_recycler), R.id.item_title).isEmpty());
        RecyclerView threads = main.findViewById(R.id.forum_recycler);
        assertEquals(Arrays.asList("Best time to train?", "Hello from week two"), rows(threads, R.id.item_title));

        click(threads.getChildAt(1));
        // Passing 2 waits for exactly two reply rows and a filled title, so the reply assertion
        // does not race the thread load.
        View thread = waitForThread(main, 2);
        assertEquals("Hello from week two", ((TextView) thread.findViewById(R.id.thread_title)).getText().toString());
        assertEquals(Arrays.asList("Nice work, keep it going!", "Same here, the cardio days are tough."), replies(thread));

        // Leaving the app and coming back reloads the thread without doubling its replies.
        controller.pause().stop().restart().start().resume();
        // The same thread view is kept and read again after the reload, so any duplicated reply
        // rows would show up as a longer list here.
        waitForReload(main);
        assertEquals(Arrays.asList("Nice work, keep it going!", "Same here, the cardio days are tough."), replies(thread));
    }

    @Test
    public void postNewThreadAndReplyWithPickedImages() throws IOException {
        ActivityController<MainActivity> controller = openCommunity();
        MainActivity main = controller.get();
        ForumHomeFragment forum = openForum(main);
        // The second channel row is Nutrition, the channel the new thread is posted into.
        click(((RecyclerView) forum.getView().findViewById(R.id.forum_recycler)).getChildAt(1));
        waitFor(() -> current(main) instanceof ForumChannelFragment && !rows(main.findViewById(R.id.forum_recycler), R.id.item_title).isEmpty());

        // New thread in Nutrition, with a picked image.
        click(main.findViewById(R.id.forum_channel_new_post));
        // The new-post button starts ForumInputActivity; startInput takes that intent from
        // MainActivity's shadow and builds the activity from it.
        ForumInputActivity input = startInput(main);
        ((EditText) input.findViewById(R.id.forum_input_title)).setText("Overnight oats");
        ((EditText) input.findViewById(R.id.forum_input_body)).setText("Oats, milk and berries in a jar.");
        pickImage(input);
        // MainActivity is paused while the input screen posts and resumed once it finishes; the
        // channel list is then polled until the new thread sits at the top.
        controller.pause();
        click(input.findViewById(R.id.forum_input_post));
        waitFor(input::isFinishing);
        controller.resume();
        waitFor(() -> rows(main.findViewById(R.id.forum_recycler), R.id.item_title).get(0).equals("Overnight oats"));

        click(((RecyclerView) main.findViewById(R.id.forum_recycler)).getChildAt(0));
        // A new thread has no replies, so zero reply rows are awaited; the picked image shows as a
        // single item in the post row's image list.
        View thread = waitForThread(main, 0);
        ForumReplyRowView post = thread.findViewById(R.id.thread_post);
        assertEquals(1, ((RecyclerView) post.findViewById(R.id.reply_image_container)).getAdapter().getItemCount());

        // A reply with a picked image in a thread that has two replies already.
        main.onBackPressed();
        // Back in Nutrition the list now holds three threads, the new one plus the two that were
        // there, and the third row is the thread with two replies.
        waitFor(() -> current(main) instanceof ForumChannelFragment && rows(main.findViewById(R.id.forum_recycler), R.id.item_title).size() == 3);
        click(((RecyclerView) main.findViewById(R.id.forum_recycler)).getChildAt(2));
        View lunch = waitForThread(main, 2);
        click(lunch.findViewById(R.id.forum_thread_reply));
        ForumInputActivity reply = startInput(main);
        // Replying opens the same input activity with the title field hidden, so only the body is
        // filled.
        assertEquals(View.GONE, reply.findViewById(R.id.forum_input_title).getVisibility());
        ((EditText) reply.findViewById(R.id.forum_input_body)).setText("Soup in a flask.");
        pickImage(reply);
        controller.pause();
        click(reply.findViewById(R.id.forum_input_post));
        waitFor(reply::isFinishing);
        controller.resume();
        // The resume starts a reload; waiting for its progress fragment to go means the new reply
        // has been bound before the replies are read.
        waitForReload(main);
        assertEquals(Arrays.asList("The tuna wrap from the meal plan.", "Leftover curry!", "Soup in a flask."), replies(lunch));
        ViewGroup container = lunch.findViewById(R.id.reply_container);
        // Child 4 is expected to be the new reply's row, which only holds because the container
        // has non-reply children among the reply rows that replies() skips.
        RecyclerView images = container.getChildAt(4).findViewById(R.id.reply_image_container);
        assertEquals(1, images.getAdapter().getItemCount());
    }

    @Test
    public void postChecksTitleForNewThreadAndBody() {
        MainActivity main = openCommunity().get();
        ForumHomeFragment forum = openForum(main);
        click(((RecyclerView) forum.getView().findViewById(R.id.forum_recycler)).getChildAt(0));
        waitFor(() -> current(main) instanceof ForumChannelFragment);
        click(main.findViewById(R.id.forum_channel_new_post));
        // A new thread needs a title before its body is checked; the body is then checked after
        // trimming, so three spaces count as empty, and the input screen stays open after both
        // refusals.
        ForumInputActivity input = startInput(main);
        ((EditText) input.findViewById(R.id.forum_input_body)).setText("No title here");
        click(input.findViewById(R.id.forum_input_post));
        assertEquals("Please enter your title", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.forum_input_title)).setText("A title");
        ((EditText) input.findViewById(R.id.forum_input_body)).setText("   ");
        click(input.findViewById(R.id.forum_input_post));
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast());
        assertTrue(!input.isFinishing());
    }

    @Test
    public void searchThreadsByKeywordOpensResult() {
        MainActivity main = openCommunity().get();
        openForum(main);
        // The search menu item is clicked through the activity's shadow, which opens
        // ForumSearchFragment.
        shadowOf(main).clickMenuItem(R.id.menu_search);
        waitFor(() -> current(main) instanceof ForumSearchFragment && current(main).getView() != null);
        EditText edit = current(main).getView().findViewById(R.id.search_edit);
        edit.setText("lunch");
        // The search runs on the keyboard's search action, so the editor action is fired
        // explicitly after the text is set.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only one thread matches the keyword, and the results list reuses the forum_recycler id.
        waitFor(() -> rows(main.findViewById(R.id.forum_recycler), R.id.item_title).equals(Arrays.asList("Quick lunch ideas")));
        click(((RecyclerView) main.findViewById(R.id.forum_recycler)).getChildAt(0));
        View thread = waitForThread(main, 2);
        assertEquals("Quick lunch ideas", ((TextView) thread.findViewById(R.id.thread_title)).getText().toString());
    }

    // ---- helpers

    private ActivityController<MainActivity> openCommunity() {
        return openCommunity(startMain());
    }

    private ActivityController<MainActivity> startMain() {
        // Stores credentials, lets the splash screen choose the next activity, and builds
        // MainActivity from that exact intent so whatever it carries reaches the activity.
        storeToken("alex", "alex-pass");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // A one-element array lets the polling lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /**
     * Takes an existing controller so the leaderboard test can wait between starting MainActivity
     * and opening the tab.
     */
    private static ActivityController<MainActivity> openCommunity(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        click(main.findViewById(R.id.navigation_forum));
        waitFor(() -> current(main) instanceof CommunityTabHomeFragment && current(main).getView() != null);
        return controller;
    }

    private static ForumHomeFragment openForum(MainActivity main) {
        click(((CommunityTabHomeFragment) current(main)).mBinding.cardViewForum);
        // Waits for channel rows, not just the fragment, because callers click a channel row right
        // after this returns.
        waitFor(() -> current(main) instanceof ForumHomeFragment
                && !rows(current(main).getView().findViewById(R.id.forum_recycler), R.id.item_title).isEmpty());
        return (ForumHomeFragment) current(main);
    }

    private static ContactMessageFragment openContact(MainActivity main) {
        click(((CommunityTabHomeFragment) current(main)).mBinding.cardViewContact);
        waitFor(() -> current(main) instanceof ContactMessageFragment && current(main).getView() != null);
        return (ContactMessageFragment) current(main);
    }

    private static View waitForThread(MainActivity main, int replies) {
        // Matches only when the reply count equals the given number exactly; a count too low or
        // too high keeps it waiting, which is how a doubled reply list fails the test.
        waitFor(() -> current(main) instanceof ForumThreadFragment && current(main).getView() != null
                && replies(current(main).getView()).size() == replies
                && ((TextView) current(main).getView().findViewById(R.id.thread_title)).getText().length() > 0);
        return current(main).getView();
    }

    /** Waits until the reload that a resume started has arrived (its progress dialog is gone). */
    private static void waitForReload(MainActivity main) {
        // Returns at once if no progress fragment was ever added, so it only shows that a reload
        // finished when one had started.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("progress") == null);
    }

    private static ForumInputActivity startInput(MainActivity main) {
        // Consumes the next started intent from MainActivity's shadow queue, so it must be called
        // once per click that starts an activity, in order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumInputActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForumInputActivity.class, intent).setup().get();
    }

    /** Picks an image through the photo screen: the gallery hands back a file, then OK. */
    private void pickImage(ForumInputActivity input) {
        click(input.findViewById(R.id.forum_input_add_image));
        // The add-image button uses a started-for-result intent, so it is taken from that queue
        // and must target AccountPhotoActivity.
        Intent photoIntent = shadowOf(input).getNextStartedActivityForResult().intent;
        assertEquals(AccountPhotoActivity.class.getName(), photoIntent.getComponent().getClassName());
        AccountPhotoActivity photo = Robolectric.buildActivity(AccountPhotoActivity.class, photoIntent).setup().get();
        PhotoFragment fragment = (PhotoFragment) photo.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's result handler is called directly with a file URI pointing at a freshly
        // written PNG, as a gallery would answer.
        fragment.onActivityResult(8005, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(galleryImage())));
        // OK is only pressed once compressed() sees a .jpg path stored in the fragment.
        waitFor(() -> fragment.getView() != null && compressed(fragment));
        click(fragment.getView().findViewById(R.id.photo_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        // The photo activity's result intent is handed to the input activity through its shadow,
        // matched to the original request intent.
        shadowOf(input).receiveResult(photoIntent, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
    }

    private static boolean compressed(PhotoFragment fragment) {
        try {
            // Reads the private mPictureFilePath field reflectively; if the field is renamed this
            // throws an AssertionError instead of letting the wait run on.
            java.lang.reflect.Field f = PhotoFragment.class.getDeclaredField("mPictureFilePath");
            f.setAccessible(true);
            String path = (String) f.get(fragment);
            return path != null && path.endsWith(".jpg");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private File galleryImage() {
        try {
            // System.nanoTime in the name gives each call its own file, so two picks in one test
            // do not overwrite each other.
            File file = new File(app.getExternalFilesDir(null), "gallery-" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 200 by 150 blank ARGB_8888 bitmap is written as PNG; the quality of 100 has no
                // effect on PNG output.
                Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static AlertDialog waitForPrompt() {
        // Requires a showing AlertDialog with a message view holding non-empty text, so a dialog
        // whose message is not set yet is not returned.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message) != null
                && !promptMessage((AlertDialog) ShadowDialog.getLatestDialog()).isEmpty());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String promptMessage(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Fragment current(MainActivity main) {
        return currentFragment(main, R.id.fragment_container);
    }

    /** The reply bodies the thread shows. */
    private static List<String> replies(View thread) {
        ViewGroup container = thread.findViewById(R.id.reply_container);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Non-reply children of the container are skipped; trimming keeps surrounding
            // whitespace in a body from breaking comparisons.
            if (container.getChildAt(i) instanceof ForumReplyRowView) {
                out.add(((TextView) container.getChildAt(i).findViewById(R.id.reply_body)).getText().toString().trim());
            }
        }
        return out;
    }

    /** Text of one view in each row the list shows, after a layout pass. */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        // A list not yet in the hierarchy yields an empty list, so waitFor conditions on size or
        // isEmpty keep polling instead of throwing.
        if (list == null) return out;
        // A fixed 1080 by 6000 pass makes the RecyclerView bind child views for the rows that fit;
        // rows beyond that height would not be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a TextView with textId, or the lookup and cast fail.
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }
}
