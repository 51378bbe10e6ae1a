/*
 * Drives the Guru tab of MainActivity under Robolectric. openGuru signs in through the splash
 * screen, opens the tab and waits for article titles. The tests then switch the completed and
 * favourite tabs, search by keyword and pathway, and open articles. Article checks cover the HTML
 * loaded into a WebView, the video page URL, the complete and favourite toggles read from their
 * drawables, and the share chooser. For audio articles, playback is started through the media
 * controller button, which is found among the window manager's root views.
 */
package au.com.caltavik.nomergy.ui.views.guru;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuruTest extends AppTestBase {

    @Test
    public void articleListShowsThreeTabs() {
        MainActivity main = openGuru();
        // Only the first two titles of the default tab are asserted.
        assertEquals(Arrays.asList("Bouncing Back From Setbacks", "A Better Wind-down"), titles(main).subList(0, 2));
        // The tab buttons change the list in place, so titles are read right after each click
        // without waiting.
        click(main.findViewById(R.id.gurulist_item_completed));
        assertEquals(Arrays.asList("Small Wins Add Up"), titles(main));
        click(main.findViewById(R.id.gurulist_item_favourite));
        assertEquals(Arrays.asList("A Better Wind-down", "Protein Basics"), titles(main));
    }

    @Test
    public void searchFiltersByKeywordAndPathwayAndAllSendsNone() {
        MainActivity main = openGuru();
        // Waits until the app holds the Sleep pathway, since pickPathway later looks for it among
        // the filter choices.
        waitFor(() -> app.getGuruPathWays().contains("Sleep"));
        shadowOf(main).clickMenuItem(R.id.menu_search);
        // With no keyword the search fragment lists eight articles.
        waitFor(() -> current(main) instanceof GuruSearchFragment && titles(main).size() == 8);

        ((EditText) main.findViewById(R.id.search_edit)).setText("before");
        // The keyword narrows the list to three; picking Sleep keeps two of them.
        click(main.findViewById(R.id.imageView_search));
        waitFor(() -> titles(main).size() == 3);
        pickPathway(main, "Sleep");
        waitFor(() -> titles(main).equals(Arrays.asList("A Better Wind-down", "Caffeine Timing")));
        // Choosing All brings back the three keyword matches, so the keyword stays applied while
        // the pathway filter is lifted.
        pickPathway(main, "All");
        waitFor(() -> titles(main).equals(Arrays.asList("Bouncing Back From Setbacks", "A Better Wind-down", "Caffeine Timing")));
    }

    @Test
    public void readVideoArticleMarkCompleteAndFavouriteAndShare() {
        MainActivity main = openGuru();
        View article = openArticle(main, 0);
        assertEquals("Bouncing Back From Setbacks", ((TextView) article.findViewById(R.id.guruarticle_title)).getText().toString());
        WebView body = article.findViewById(R.id.guruarticle_webview);
        // The article body is loaded as HTML data with a base URL and is checked by a phrase it
        // contains.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("after a missed session"));
        assertEquals("Write your plan B workout.", ((TextView) article.findViewById(R.id.guarticle_tasks)).getText().toString().trim());
        WebView video = article.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The video WebView loads a page under the test server's media path, built from the server
        // base URL.
        assertEquals(server().getBaseUrl() + "media/video-guru-setbacks.html", shadowOf(video).getLastLoadedUrl());

        ImageView complete = article.findViewById(R.id.guruarticle_complete);
        ImageView favourite = article.findViewById(R.id.guruarticle_favourite);
        click(complete);
        // Toggle state is read from the drawable resource the ImageView was last given, polled
        // since it may change after the click returns.
        waitFor(() -> shadowOf(complete.getDrawable()).getCreatedFromResId() == R.drawable.guru_check_circle);
        click(favourite);
        waitFor(() -> shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.nutrition_recipe_favourites_selected);

        click(article.findViewById(R.id.guruarticle_share));
        // Share starts a chooser whose EXTRA_INTENT carries the text; only its ending, the article
        // path, is checked.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/guru-article/setbacks"));

        // Back on the list, the article has moved to the completed tab and joined the favourites.
        main.onBackPressed();
        // The first title changing shows the completed article has left the default tab of
        // GuruHomeFragmentBackupMediaPlayer.
        waitFor(() -> current(main) instanceof GuruHomeFragmentBackupMediaPlayer && titles(main).get(0).equals("A Better Wind-down"));
        click(main.findViewById(R.id.gurulist_item_completed));
        assertEquals(Arrays.asList("Small Wins Add Up", "Bouncing Back From Setbacks"), titles(main));
        click(main.findViewById(R.id.gurulist_item_favourite));
        assertEquals(Arrays.asList("Bouncing Back From Setbacks", "A Better Wind-down", "Protein Basics"), titles(main));
    }

    @Test
    public void audioArticlePlaysThroughMediaController() {
        String audio = server().getBaseUrl() + "media/audio-guru-caffeine-timing.mp3";
        // Registers a 60000 ms duration with no preparation delay for the audio URL, which the
        // fragment then reports through getDuration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = openGuru();
        View article = openArticle(main, 2);
        assertEquals("Caffeine Timing", ((TextView) article.findViewById(R.id.guruarticle_title)).getText().toString());
        // Audio articles hide the video WebView.
        assertEquals(View.GONE, article.findViewById(R.id.webView).getVisibility());
        GuruArticleFragment fragment = (GuruArticleFragment) current(main);
        assertEquals(60000, fragment.getDuration());

        // The controller's play button starts the player.
        View play = null;
        // The media controller sits in its own window, so every root view the window manager holds
        // is searched for the platform "pause" id; the last match wins.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            View found = root.findViewById(Resources.getSystem().getIdentifier("pause", "id", "android"));
            if (found != null) play = found;
        }
        click(play);
        assertTrue(fragment.isPlaying());
    }

    private MainActivity openGuru() {
        storeToken("alex", "alex-pass");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        MainActivity main = followStarted(splash, MainActivity.class);
        click(main.findViewById(R.id.navigation_guru));
        // Waits for at least one title so callers can read or click rows straight away.
        waitFor(() -> current(main) instanceof GuruHomeFragmentBackupMediaPlayer && !titles(main).isEmpty());
        return main;
    }

    private static View openArticle(MainActivity main, int row) {
        RecyclerView list = main.findViewById(R.id.gurulist_recycler);
        // The row index counts laid-out children, so the row must already be bound by an earlier
        // titles() layout pass.
        click(list.getChildAt(row));
        waitFor(() -> current(main) instanceof GuruArticleFragment && current(main).getView() != null);
        return current(main).getView();
    }

    private static void pickPathway(MainActivity main, String pathway) {
        click(main.findViewById(R.id.search_filter));
        // The filter choices are the list of the latest AlertDialog; the row whose adapter item
        // equals the pathway name is clicked, and an unknown name clicks nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (pathway.equals(options.getAdapter().getItem(i))) {
                options.performItemClick(null, i, i);
            }
        }
    }

    private static android.support.v4.app.Fragment current(MainActivity main) {
        return currentFragment(main, R.id.fragment_container);
    }

    /** Titles of the rows the list shows, after a layout pass. */
    private static List<String> titles(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.gurulist_recycler);
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        // A fixed 1080 by 4000 pass binds only the rows that fit that height; a missing list
        // yields an empty result so waits keep polling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return out;
    }
}
