/*
 * Follows a picture from its source to the backend, under Robolectric with native graphics so
 * bitmaps are really decoded and encoded. Each test stores a session, follows the splash to
 * MainActivity and opens a photo activity for a result. It then feeds that activity a generated
 * JPEG, either as a content Uri registered with the content resolver for the gallery, or through a
 * shadowed Camera whose capture returns the JPEG bytes. The returned URL or path must open as an
 * image narrower than the source's WIDTH. Result intents are delivered by hand from each activity
 * to the one that opened it, so the picture reaches the diary or the account basics and then the
 * backend.
 */
package au.com.caltavik.nomergy.ui.views;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.account.AccountPhotoActivity;
import au.com.caltavik.nomergy.ui.views.diary.DiaryPhotoActivity;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PhotoActivity/PhotoFragment: a picture from the gallery or the camera, compressed, handed back. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest extends AppTestBase {
    /**
     * Width of the generated source images. Results only need to be strictly narrower, so any
     * downscaling passes.
     */
    private static final int WIDTH = 1600;

    /** The device's camera: Robolectric's shadow, whose capture here is a real JPEG frame. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * The JPEG bytes the next capture hands to the picture callback. It is static because
         * Robolectric creates the shadow itself, so a test sets it before CameraActivity is built.
         */
        static byte[] sFrame;
        /**
         * Robolectric injects the Camera this shadow belongs to, so the callback receives the same
         * instance the activity holds.
         */
        @RealObject
        private Camera mCamera;

        /**
         * Calls the shutter callback and then the JPEG callback, at once and in that order. The
         * raw callback is never called, and either of the other two may be null.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(sFrame, mCamera);
        }
    }

    @Test
    public void galleryPhotoAfterPermissionRationaleIsCompressedAndAddedToDiary() throws Exception {
        storeToken("alex", "alex-pass");
        MainActivity main = followStarted(Robolectric.buildActivity(FlashActivity.class).setup().get(), MainActivity.class);
        // The add-photo view exists only once the Diary screen has loaded, hence the wait before
        // the click.
        waitFor(() -> main.findViewById(R.id.diary_addphoto) != null);
        click(main.findViewById(R.id.diary_addphoto));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        DiaryPhotoActivity photo = Robolectric.buildActivity(DiaryPhotoActivity.class, opened.intent).setup().get();

        // Storage was refused before, so the rationale shows first; its OK asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // With the rationale flag set, the gallery tap shows a DialogFragment tagged "dialog" in
        // the picker's child fragment manager. It does not ask for the permission straight away.
        click(photo.findViewById(R.id.photo_gallery));
        Fragment picker = photo.getSupportFragmentManager().findFragmentById(R.id.container);
        AlertDialog rationale = (AlertDialog) ((DialogFragment) picker.getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertEquals(photo.getString(R.string.prompt_read_permission), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // The dialog's OK is what issues the permission request. The grant is then delivered with
        // the request code and permissions that Robolectric recorded.
        click(rationale.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest asked = shadowOf(photo).getLastRequestedPermission();
        photo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The gallery answers with a content Uri of the picked image.
        ShadowActivity.IntentForResult gallery = shadowOf(photo).getNextStartedActivityForResult();
        // A real 1600x1200 JPEG in the app's files dir serves as the picked image.
        File picked = image("picked.jpg");
        Uri uri = Uri.parse("content://media/external/images/media/42");
        // Reads of the content Uri are served from that file, with a fresh stream on each call. A
        // failed open becomes an AssertionError because the supplier lambda cannot throw a checked
        // IOException.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(picked);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(photo).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Compression runs while a fragment tagged "progress" is present. OK is pressed only after
        // it is gone, so the compressed result is ready.
        waitFor(() -> photo.getSupportFragmentManager().findFragmentByTag("progress") == null);
        click(photo.findViewById(R.id.photo_ok));
        waitFor(photo::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        String url = shadowOf(photo).getResultIntent().getStringExtra("EXTRA_IMAGE_URL");
        // The extra holds a URL string, so the image is read through java.net.URL. A width under
        // WIDTH shows it was scaled down.
        assertTrue(ImageIO.read(new URL(url)).getWidth() < WIDTH);
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        // Handing the photo's result to MainActivity adds the picture to the diary, so the
        // backend's diary then lists the same URL.
        assertTrue(backendGet("api/diary").getAsJsonArray("photoes").toString().contains(url));
    }

    @Test
    @Config(shadows = DeviceCamera.class)
    public void cameraPhotoIsCompressedAndItsPathReturnedToAccountBasics() throws Exception {
        storeToken("alex", "alex-pass");
        MainActivity main = followStarted(Robolectric.buildActivity(FlashActivity.class).setup().get(), MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_profile);
        // Idles the main looper so the account menu's list is bound before its first row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of the account menu opens the basics screen. The wait for a non-empty first name
        // shows that its data has loaded.
        click(((RecyclerView) main.findViewById(R.id.acchome_recyclerview)).findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> ((TextView) main.findViewById(R.id.accbasics_firstname)).getText().length() > 0);
        click(main.findViewById(R.id.accbasics_avatar));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The camera feature is declared before the photo activity is built, so it is already
        // present when that screen is created.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        AccountPhotoActivity photo = Robolectric.buildActivity(AccountPhotoActivity.class, opened.intent).setup().get();

        click(photo.findViewById(R.id.photo_camera));
        ShadowActivity.IntentForResult cameraIntent = shadowOf(photo).getNextStartedActivityForResult();
        // The permission and sFrame are both set before CameraActivity is built, so its capture
        // runs through DeviceCamera with this frame.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        DeviceCamera.sFrame = jpeg(image("frame.jpg"));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent.intent).setup().get();
        click(camera.findViewById(R.id.camera_button));
        // The shadow calls the JPEG callback synchronously, so a single button click already
        // leaves CameraActivity finishing with RESULT_OK.
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        shadowOf(photo).receiveResult(cameraIntent.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        waitFor(() -> photo.getSupportFragmentManager().findFragmentByTag("progress") == null);
        click(photo.findViewById(R.id.photo_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        // Unlike the gallery case, the extra here holds a plain file path, so it is opened as a
        // File.
        File compressed = new File(shadowOf(photo).getResultIntent().getStringExtra("EXTRA_IMAGE_URL"));
        assertTrue(compressed.getName().startsWith("mydna_") && ImageIO.read(compressed).getWidth() < WIDTH);

        // Account basics takes the path and uploads it as the avatar on save.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        // The avatar from before the save is kept, so the wait ends only when the save has
        // replaced it.
        String before = backendGet("api/user").get("avatar").getAsString();
        click(main.findViewById(R.id.accbasics_item_change));
        waitFor(() -> !backendGet("api/user").get("avatar").getAsString().equals(before));
        // The uploaded avatar is the compressed picture: it is narrower than the source frame.
        assertTrue(ImageIO.read(new URL(backendGet("api/user").get("avatar").getAsString())).getWidth() < WIDTH);
    }

    /** A real JPEG of WIDTH x 1200, the size of a small camera picture. */
    private File image(String name) throws IOException {
        // An orange oval on the default black background gives the encoder real content.
        // TYPE_INT_RGB has no alpha channel, so ImageIO's JPEG writer accepts it.
        BufferedImage img = new BufferedImage(WIDTH, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillOval(200, 100, 1200, 1000);
        g.dispose();
        // Written under the app's files dir, where both the test and the app can read it.
        File file = new File(app.getFilesDir(), name);
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks. The loop stops when read returns -1 at end
     * of file.
     */
    private static byte[] jpeg(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

}
