/*
 * Walks the onboarding questionnaire step by step through its text_next button and checks what the
 * apply action writes to the server. A paid account gets an extra calculation step and addition
 * questions; a free account skips them, and its snapshot step rejects missing or out-of-range
 * input with a toast. Camera, gallery and permission results are fed back by hand through the
 * shadow activity, using small JPEGs written to the app's files directory. A further test
 * recreates the activity with an option-question dialog open.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import au.com.caltavik.nomergy.apilib.models.onboarding.AdditionQuestion;
import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.account.AccountSubscriptionFragment;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;
import au.com.caltavik.nomergy.ui.views.widgets.QuestionDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy questionnaire (OnboardingActivity), started directly as its host can. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingActivityTest extends AppTestBase {

    @Test
    public void paidQuestionnaireCalculatesAsksQuestionsAppliesAndTours() throws Exception {
        // A subscription is bought from MainActivity before the questionnaire starts, because a
        // paid account changes which steps it shows.
        storeToken("alex", "alex-pass");
        MainActivity main = followStarted(Robolectric.buildActivity(FlashActivity.class).setup().get(), MainActivity.class);
        // The subscription screen holds the billing client; the test's own purchase pays.
        main.stackFragment(new AccountSubscriptionFragment());
        shadowOf(Looper.getMainLooper()).idle();
        BillingClient.deliverPurchaseForTest(new Purchase("GPA.1", app.getPackageName(), "nomergy_monthly",
                System.currentTimeMillis(), "token-1"));
        // The purchase is handled asynchronously, so the test waits until the app no longer counts
        // the account as free.
        waitFor(() -> !app.isSubscriptionFree());

        OnboardingActivity ob = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Addition questions must have loaded before the questionnaire reaches the step that lists
        // them.
        waitFor(() -> app.getAdditionQuestion() != null);
        ((RadioButton) view(ob, R.id.radioButton2_2)).setChecked(true);
        next(ob);
        fillSnapshot(ob, "168");
        next(ob);
        ((EditText) view(ob, R.id.obg_edit_fitness)).setText("Run 5 km");
        next(ob);
        ((EditText) view(ob, R.id.obg_edit_goal)).setText("65");
        next(ob);
        // The paid path puts the calculation step straight after the weight goal; on the free path
        // the avatar step comes next.
        assertTrue(step(ob) instanceof OnboardingCalculateResultFragment);
        waitFor(() -> ((TextView) view(ob, R.id.obg_result)).getText().length() > 0);
        // The calculated figure is kept so that it can be compared with energy_expenditure_goal
        // after apply.
        String kcal = ((TextView) view(ob, R.id.obg_result)).getText().toString();
        next(ob);
        click(view(ob, R.id.obel_itemobj_high));
        next(ob);
        click(view(ob, R.id.obal_itemobj_active));
        next(ob);
        click(view(ob, R.id.obdr_itemobj_vegan));
        // The tapped row is the one highlighted.
        assertTrue(ReflectionHelpers.<Boolean>getField(view(ob, R.id.obdr_itemobj_vegan), "mSelected"));
        assertFalse(ReflectionHelpers.<Boolean>getField(view(ob, R.id.obdr_itemobj_vegetarian), "mSelected"));
        // The last diet tapped wins, which is why diet_require is expected to be "GF".
        click(view(ob, R.id.obdr_itemobj_gf));
        next(ob);
        next(ob);

        // Addition questions: an option question answered in its dialog, a text one typed.
        RecyclerView questions = (RecyclerView) view(ob, R.id.obaq_recycler);
        click(questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ev_options));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4-7", ((TextView) questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ev_options)).getText().toString());
        ((EditText) questions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ev_input)).setText("Left knee");
        next(ob);

        // Avatar from the camera (CameraActivity answers with the picture's path).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        click(view(ob, R.id.obaf_camera));
        ShadowActivity.IntentForResult camera = shadowOf(ob).getNextStartedActivityForResult();
        shadowOf(ob).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_IMAGE_URL", image("avatar.jpg").getPath()));
        waitFor(() -> ob.getProfile().getAvatarPath() != null);
        next(ob);

        // Before photo from the gallery, once the storage permission is granted.
        click(view(ob, R.id.obbf_gallery));
        ShadowActivity.PermissionsRequest asked = shadowOf(ob).getLastRequestedPermission();
        // The gallery asks for storage permission first, and granting it here is what starts the
        // picker.
        ob.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(ob).getNextStartedActivityForResult();
        shadowOf(ob).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("before.jpg"))));
        waitFor(() -> ob.getProfile().getBefore() != null);

        shadowOf(ob).clickMenuItem(R.id.onboarding_apply);
        waitFor(() -> step(ob) instanceof OnboardingCompleteFragment);
        JsonObject user = backendGet("api/user");
        JsonObject profile = user.getAsJsonObject("profile");
        assertEquals(2, profile.get("fitness_goal_id").getAsInt());
        assertEquals("Female", profile.get("gender").getAsString());
        // The birth date comes from the picker in fillSnapshot, stored with a midnight time.
        assertEquals("1990-06-15 00:00:00", profile.get("birth_date").getAsString());
        assertEquals(65, backendGet("api/diary").get("goal_weight").getAsInt());
        assertEquals(4, profile.get("energy_level").getAsInt());
        assertEquals(3, profile.get("activity_level_id").getAsInt());
        assertEquals("GF", profile.get("diet_require").getAsString());
        assertEquals(kcal, profile.get("energy_expenditure_goal").getAsString());
        assertEquals("Run 5 km", profile.get("fitness_goal").getAsString());
        assertTrue(user.get("avatar").getAsString().contains("/uploads/"));
        assertTrue(backendGet("api/my_beginning").getAsJsonObject("my_beginning").get("before").getAsString().contains("/uploads/"));

        click(view(ob, R.id.obcp_tour));
        assertTrue(step(ob) instanceof OnboardingTourFragment);
        // Ten pages is an upper bound, so a tour that never finishes fails the assertion instead
        // of looping forever.
        for (int page = 0; page < 10 && !ob.isFinishing(); page++) {
            click(view(ob, R.id.tour_next));
        }
        assertTrue(ob.isFinishing());
    }

    @Test
    public void freeQuestionnaireRefusesIncompleteSnapshotAndSkipsCalculation() throws Exception {
        storeToken("jamie", "jamie-pass");
        OnboardingActivity ob = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertTrue(step(ob) instanceof OnboardingSnapshotFragment);
        // Going on with a blank snapshot keeps the user on the step, and the toast names both
        // missing fields.
        next(ob);
        String refused = ShadowToast.getTextOfLatestToast();
        assertTrue(refused.contains(ob.getString(R.string.date_of_birth)) && refused.contains(ob.getString(R.string.gender)));
        assertTrue(step(ob) instanceof OnboardingSnapshotFragment);

        // A height of 350 fails the height check, and gender no longer appears in the toast
        // because it is now set.
        fillSnapshot(ob, "350");
        next(ob);
        refused = ShadowToast.getTextOfLatestToast();
        assertTrue(refused.contains(ob.getString(R.string.err_obss_height)));
        assertFalse(refused.contains(ob.getString(R.string.gender)));
        assertTrue(step(ob) instanceof OnboardingSnapshotFragment);

        ((EditText) view(ob, R.id.obss_edit_height)).setText("168");
        next(ob);
        ((EditText) view(ob, R.id.obg_edit_fitness)).setText("Walk every day");
        next(ob);
        assertTrue(step(ob) instanceof OnboardingWeightGoalFragment);
        ((EditText) view(ob, R.id.obg_edit_goal)).setText("65");
        next(ob);
        assertTrue(step(ob) instanceof OnboardingAvatarFragment);
        next(ob);
        shadowOf(ob).clickMenuItem(R.id.onboarding_apply);
        waitFor(() -> step(ob) instanceof OnboardingCompleteFragment);
        assertEquals(1, backendGet("api/user").get("onboarded").getAsInt());
    }

    /**
     * The dialog is shown through the framework fragment manager, so that is where the test looks
     * for it after recreate.
     */
    @Test
    public void optionQuestionRecreatedWithoutItsQuestionCloses() {
        storeToken("jamie", "jamie-pass");
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        AdditionQuestion question = new Gson().fromJson("{question: 'Sessions a week?', options: ['0-3', '4-7']}", AdditionQuestion.class);
        QuestionDialogFragment dialog = new QuestionDialogFragment();
        dialog.initParam(controller.get(), question, answered -> { });
        dialog.show(controller.get().getFragmentManager(), "question");
        shadowOf(Looper.getMainLooper()).idle();

        OnboardingActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored dialog has no question to show, so it must close rather than stay up.
        assertNull(turned.getFragmentManager().findFragmentByTag("question"));
    }

    private static void fillSnapshot(OnboardingActivity ob, String height) {
        click(view(ob, R.id.obss_edit_dob));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 5 means the sixth month, which is the month in the
        // birth_date the apply test expects.
        picker.getDatePicker().updateDate(1990, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(view(ob, R.id.obss_itemobj_female));
        ((EditText) view(ob, R.id.obss_edit_height)).setText(height);
        ((EditText) view(ob, R.id.obss_edit_weight)).setText("72");
    }

    private static Fragment step(OnboardingActivity ob) {
        // The current step is whichever fragment the container holds.
        return ob.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static android.view.View view(OnboardingActivity ob, int id) {
        // Looks ids up only inside the current step's view, so an id from another step gives null.
        return step(ob).getView().findViewById(id);
    }

    private static void next(OnboardingActivity ob) {
        click(view(ob, R.id.text_next));
    }

    /** A real small JPEG, as a camera or the gallery would hand over. */
    private File image(String name) throws Exception {
        // Draws an oval so that the JPEG has real content; the file in the files directory is
        // overwritten on each call that uses the same name.
        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillOval(80, 40, 480, 400);
        g.dispose();
        File file = new File(app.getFilesDir(), name);
        ImageIO.write(img, "jpg", file);
        return file;
    }

}
