/*
 * Drives the app from a JUnit method without checking anything. It points the app at a local
 * server through the nomergy.api property, resolves and builds the launcher activity, and pumps
 * the main looper for a fixed time while switching to each activity started. At the end it lays
 * out and draws the last one into a PNG.
 */
package au.com.caltavik.nomergy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import au.com.caltavik.nomergy.stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the backend stand-in on a localhost port, then the app from its
 * launcher activity under Robolectric, following the activities it opens; prints the one shown and
 * saves a screenshot as target/start.png. Not a test: run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // The port comes from the nomergy.port system property, or 8085 when it is unset.
        BackendServer backend = BackendServer.start(Integer.getInteger("nomergy.port", 8085));
        // The property is set before the first activity is built, so code that reads it from then
        // on sees this URL.
        System.setProperty("nomergy.api", backend.getBaseUrl());
        System.out.println("Backend: " + backend.getBaseUrl());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching launcher activity is taken. With no match, get(0) throws and the run
        // stops.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity shown = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // 200 rounds of idling plus a 20 ms sleep give background work about four seconds to post
        // its results.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only the activity shown now is asked, so a start made by an earlier activity after a
            // switch is not followed.
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null) {
                shown = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            Thread.sleep(20);
        }
        System.out.println("Activity shown: " + shown.getClass().getName());

        View root = shown.getWindow().getDecorView();
        // The root is measured EXACTLY at 720 by 1280, so the image has that size whatever the
        // window reports.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or
        // FileOutputStream throws.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        backend.stop();
    }
}
