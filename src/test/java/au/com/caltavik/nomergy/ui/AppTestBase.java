package au.com.caltavik.nomergy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import au.com.caltavik.nomergy.stubs.backend.BackendServer;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.DataRepository;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process once per
 * sandbox and reseeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static BackendServer sServer;

    protected CustomApplication app;

    @Before
    public void startBackend() throws IOException {
        if (sServer == null) {
            sServer = BackendServer.start(0);
        }
        sServer.reset();
        System.setProperty("nomergy.api", sServer.getBaseUrl());
        app = (CustomApplication) RuntimeEnvironment.getApplication();
        // One process holds one Application; each test gets a new one, so the singleton that keeps
        // the first one is dropped.
        ReflectionHelpers.setStaticField(DataRepository.class, "sInstance", null);
        if (Boolean.getBoolean("nomergy.log")) {
            ShadowLog.stream = System.out;
        }
    }

    protected static BackendServer server() {
        return sServer;
    }

    /** Runs the main looper until the condition holds (background calls post their answers to it). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }

    /** Waits until the activity starts another one, then starts and returns that one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T followStarted(final Activity from, Class<T> expected) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("started " + next[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Logs in through the backend and stores the token and user name, as the login screen does. */
    protected String storeToken(String username, String password) {
        String token = server().tokenFor(username, password);
        assertNotNull(token);
        app.setAccessToken(token);
        app.setUserName(username);
        return token;
    }

    /** The backend's answer to a GET with this session's token: what it now holds. */
    protected JsonObject backendGet(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", app.getAccessToken());
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static Fragment currentFragment(AppCompatActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
