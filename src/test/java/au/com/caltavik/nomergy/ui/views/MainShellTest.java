/*
 * Checks the main screen's shell under Robolectric, reaching MainActivity the way the app does. A
 * session is stored, the splash activity is built, and the intent the splash starts is used to
 * build MainActivity. The tests then tap bottom-navigation tabs, click toolbar menu items and
 * press back. After each step they check the fragment in R.id.fragment_container, the back-stack
 * depth, the custom title and whether Up is shown. One test clears the app's data between stop and
 * restart, then follows the login round trip that MainActivity starts for a result and the fresh
 * MainActivity that comes after it. Every step that changes screens is followed by a waitFor on
 * the container rather than assuming the fragment is already in place.
 */
package au.com.caltavik.nomergy.ui.views;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.account.AccountHomeFragment;
import au.com.caltavik.nomergy.ui.views.diary.DiaryHomeFragment;
import au.com.caltavik.nomergy.ui.views.forum.CommunityTabHomeFragment;
import au.com.caltavik.nomergy.ui.views.guru.GuruHomeFragmentBackupMediaPlayer;
import au.com.caltavik.nomergy.ui.views.nutritionist.NutritionMenuFragment;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;
import au.com.caltavik.nomergy.ui.views.trainer.TrainerMenuFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's shell: tabs, the back stack, log out and a lost session. */
public class MainShellTest extends AppTestBase {

    @Test
    public void fiveTabsOpenTheirRoots() {
        MainActivity main = openMain().get();
        // Tab checks start only once the shell has settled on the Diary root. The last check goes
        // back to Diary, so the test ends where it began.
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof DiaryHomeFragment);

        assertTab(main, R.id.navigation_nutrition, NutritionMenuFragment.class, "Nutrition");
        assertTab(main, R.id.navigation_trainer, TrainerMenuFragment.class, "Trainer");
        assertTab(main, R.id.navigation_guru, GuruHomeFragmentBackupMediaPlayer.class, "Guru");
        assertTab(main, R.id.navigation_forum, CommunityTabHomeFragment.class, "Community");
        // Diary passes a null title, so assertTab skips the title check for that tab.
        assertTab(main, R.id.navigation_diary, DiaryHomeFragment.class, null);
    }

    @Test
    public void stackedScreenShowsUpAndBackPopsItThenBackTwiceAtRootExits() {
        MainActivity main = openMain().get();
        openAccountMenu(main);
        assertTrue(upShown(main));
        // The count is two: the Diary root plus the account screen pushed on top of it. Stacked
        // screens add entries, while a tab root alone leaves one.
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());

        main.onBackPressed();
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof DiaryHomeFragment);
        assertFalse(upShown(main));
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

        // At the root, back pops nothing. The first press only shows the tap-again toast and keeps
        // the activity running, and the second press finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.txt_tap_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sessionGoneInMainAsksLoginForResultThenReturnsToApp() {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        // Stopping first and restarting after the data is cleared makes MainActivity meet the
        // missing session on its way back to the foreground, which is the path under test.
        controller.pause().stop();
        app.clearData();
        controller.restart().resume();

        ShadowActivity.IntentForResult forLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        assertEquals(8001, forLogin.requestCode);
        shadowOf(main).getNextStartedActivity(); // the same start, off the list of plain starts

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_username)).setText("alex");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("alex-pass");
        login.onLoginClicked(null);
        FlashActivity splash = followStarted(login, FlashActivity.class);
        assertTrue(login.isFinishing());
        // Robolectric does not pass results between activities built separately, so the login's
        // result code is delivered to MainActivity by hand. MainActivity answers it by finishing.
        shadowOf(main).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), null);
        assertTrue(main.isFinishing());

        // The new MainActivity comes from the splash that login started, not from the one that
        // just finished.
        MainActivity back = followStarted(splash, MainActivity.class);
        waitFor(() -> currentFragment(back, R.id.fragment_container) instanceof DiaryHomeFragment);
        assertFalse(back.isFinishing());
    }

    /** A stored session (token and user name, as the login screen keeps them), then the launcher. */
    private ActivityController<MainActivity> openMain() {
        // Writes the token and user name the splash reads to decide where to go.
        storeToken("alex", "alex-pass");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // next is a one-element array so the lambda can keep the intent it polls for. waitFor
        // repeats until the splash has started an activity.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Returns the controller rather than the activity, so a test can drive lifecycle steps
        // such as pause, stop and restart.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /**
     * Up is asserted hidden at the Diary root before the profile item is clicked. A later check
     * that Up shows therefore proves the pushed account screen caused it.
     */
    private static AccountHomeFragment openAccountMenu(MainActivity main) {
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof DiaryHomeFragment);
        assertFalse(upShown(main));
        shadowOf(main).clickMenuItem(R.id.menu_profile);
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof AccountHomeFragment);
        assertEquals(main.getString(R.string.title_account), title(main));
        return (AccountHomeFragment) currentFragment(main, R.id.fragment_container);
    }

    /**
     * Each tab root leaves exactly one back-stack entry, so a tab switch replaces the stack
     * instead of adding to it. A null title skips the title check.
     */
    private static void assertTab(MainActivity main, int tabId, Class<? extends Fragment> root, String title) {
        click(main.findViewById(tabId));
        waitFor(() -> root.isInstance(currentFragment(main, R.id.fragment_container)));
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        if (title != null) assertEquals(title, title(main));
    }

    private static boolean upShown(MainActivity main) {
        // Masks out the other display-option bits. Up counts as shown only when DISPLAY_HOME_AS_UP
        // is set.
        return (main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private static String title(Activity activity) {
        // Reads the layout's own title view, R.id.text_title, not the action bar's title.
        return ((TextView) activity.findViewById(R.id.text_title)).getText().toString();
    }
}
