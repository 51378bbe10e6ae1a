/*
 * Checks the splash activity's routing and the login screen under Robolectric. From the stored
 * token and the backend's answers, the splash goes to login when there is no token or the server
 * does not know it. It goes to DNA onboarding for a user not yet onboarded, to MainActivity
 * otherwise, and shows an error dialog when the backend fails with HTTP 500. Some tests edit the
 * test server's user records by reflection before the splash runs, so the splash meets that data
 * on its first request. Buttons are found by their visible label through a depth-first walk of the
 * window's views, and dialog text is gathered the same way.
 */
package au.com.caltavik.nomergy.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.mydna.onboarding.DnaOnboardingActivity;
import au.com.caltavik.nomergy.ui.views.diary.DiaryHomeFragment;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashLoginTest extends AppTestBase {

    @Test
    public void noTokenOpensLoginAndLoginRoutesToMainWithDiary() {
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        LoginActivity login = followStarted(splash, LoginActivity.class);

        ((EditText) login.findViewById(R.id.login_edit_username)).setText("alex");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("alex-pass");
        // Login is driven through the button found by its label, not by its id.
        click(button(login, "Log in"));

        // A successful login goes back through the splash rather than straight to MainActivity. By
        // then the token and the user name are stored.
        FlashActivity again = followStarted(login, FlashActivity.class);
        assertTrue(app.getAccessToken().length() > 0);
        assertEquals("alex", app.getUserName());
        MainActivity main = followStarted(again, MainActivity.class);
        // The splash hands MainActivity an arg_diary_data extra before the Diary root is shown.
        assertTrue(main.getIntent().hasExtra("arg_diary_data"));
        waitFor(() -> currentFragment(main, R.id.fragment_container) instanceof DiaryHomeFragment);
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText username = login.findViewById(R.id.login_edit_username);
        EditText password = login.findViewById(R.id.login_edit_password);

        // Spaces are stripped from the username, so it counts as empty.
        username.setText("   ");
        password.setText("alex-pass");
        click(button(login, "Log in"));
        assertEquals(login.getString(R.string.err_login_username_is_none), ShadowToast.getTextOfLatestToast());
        // An empty username is refused with its toast, and focus moves to the username field.
        assertTrue(username.isFocused());

        username.setText("alex");
        password.setText("");
        password.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The password is checked only after the username passes. An empty password gets its own
        // toast and the focus.
        assertEquals(login.getString(R.string.err_login_password_is_none), ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFocused());

        // The keyboard's Send logs in like the button; the server refuses the wrong password.
        password.setText("wrong");
        password.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The refusal text comes from the server's answer, so the test waits for a toast
        // containing that word instead of comparing a resource string.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("incorrect"));
        // No token is kept after the refusal. Null and an empty string both count as none.
        assertEquals("", app.getAccessToken() == null ? "" : app.getAccessToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordOpensBrowserAtResetPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(button(login, "Forgot password?"));
        Intent browse = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The reset page opens through ACTION_VIEW on a fixed URL, leaving the choice of app to
        // the system.
        assertEquals("https://accounts.example/password", browse.getDataString());
    }

    @Test
    public void userNotOnboardedGetsDnaOnboarding() {
        // jamie is a user who has not been onboarded yet, as the test name says.
        storeToken("jamie", "jamie-pass");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        followStarted(splash, DnaOnboardingActivity.class);
        // The splash stops there: the main screen does not open behind the onboarding.
        long until = System.currentTimeMillis() + 1500;
        // Waits 1.5 seconds of wall-clock time, so a delayed second start would have time to
        // appear before the check that none happened.
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void profileWithoutHeightStillOpensMain() {
        storeToken("alex", "alex-pass");
        // Edits the test server's user list in place by reflection, so alex's profile has no
        // height when the splash asks for it.
        Object store = ReflectionHelpers.getField(server(), "store");
        for (JsonObject u : ReflectionHelpers.<List<JsonObject>>getField(store, "users")) {
            if ("alex".equals(u.get("username").getAsString())) u.getAsJsonObject("profile").remove("height");
        }
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Reaching MainActivity is the whole assertion: a missing height must not stop the
        // routing.
        followStarted(splash, MainActivity.class);
    }

    @Test
    public void tokenServerNoLongerKnowsGoesToLogin() {
        // Set directly instead of through storeToken, so the server has no login that matches this
        // token.
        app.setAccessToken("a-token-the-server-never-issued");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        followStarted(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
        // An unknown token is not shown as an error. There is no dialog, only the move to login,
        // and the splash finishes.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherServerErrorShowsErrorDialog() {
        storeToken("alex", "alex-pass");
        // The backend's record of alex loses its programme start date, so it fails (HTTP 500)
        // computing the profile's week and day.
        Object store = ReflectionHelpers.getField(server(), "store");
        for (JsonObject u : ReflectionHelpers.<List<JsonObject>>getField(store, "users")) {
            if ("alex".equals(u.get("username").getAsString())) u.addProperty("start_date", "");
        }
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // The dialog shows up after the failed request returns, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog.getWindow().getDecorView()).contains("Server error: 500"));
        // The progress bar is hidden, no activity is started and the splash stays open behind the
        // error dialog.
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    /**
     * Throws when no button has the label, so a missing button fails the test here rather than as
     * a click on null.
     */
    private static Button button(Activity activity, String label) {
        Button b = find(activity.getWindow().getDecorView(), label);
        if (b == null) throw new AssertionError("no button " + label);
        return b;
    }

    private static Button find(View v, String label) {
        // Checks a view before its children and returns the first Button whose text equals label.
        // contentEquals compares against the CharSequence directly.
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView under v, one per line and depth first. The dialog test
     * can then search the title, message and buttons with a single contains.
     */
    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
