package au.com.caltavik.nomergy.ui.views;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.mydna.onboarding.DnaOnboardingActivity;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashLoginTest extends AppTestBase {

    @Test
    public void noTokenOpensLoginAndLoginRoutesToMainWithDiary() {
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        LoginActivity login = followStarted(splash, LoginActivity.class);

        ((EditText) login.findViewById(R.id.login_edit_username)).setText("alex");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("alex-pass");
        login.onLoginClicked(null);

        FlashActivity again = followStarted(login, FlashActivity.class);
        assertTrue(app.getAccessToken().length() > 0);
        MainActivity main = followStarted(again, MainActivity.class);
        assertTrue(main.getIntent().hasExtra("arg_diary_data"));
    }

    @Test
    public void refusedLoginShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_username)).setText("alex");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("wrong");
        login.onLoginClicked(null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("incorrect"));
        assertEquals("", app.getAccessToken() == null ? "" : app.getAccessToken());
    }

    @Test
    public void userNotOnboardedGetsDnaOnboarding() {
        storeToken("jamie", "jamie-pass");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        followStarted(splash, DnaOnboardingActivity.class);
    }
}
