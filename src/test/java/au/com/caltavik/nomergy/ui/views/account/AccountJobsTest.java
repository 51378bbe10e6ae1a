/*
 * Walks the account area end to end against the test backend: the free and paid menus, editing
 * basics with an avatar, motivational goals, MyZone belt registration, subscription, purchase
 * history, DNA onboarding and log out. Most tests store a session, follow the splash to
 * MainActivity and open the account menu from the Diary toolbar. They then tap menu rows by their
 * visible titles and check both the screen and the backend's JSON. Purchases come through
 * BillingClient's test hook, and rotations recreate the activity through Robolectric's own
 * controller. Dialogs are answered through the last one ShadowDialog recorded. RecyclerViews are
 * measured and laid out by hand, because their rows exist as child views only after layout.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import au.com.caltavik.nomergy.apilib.models.account.BeginningInfo;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.clients.services.IAccountService;
import au.com.caltavik.nomergy.ui.AppTestBase;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.mydna.onboarding.DnaOnboardingActivity;
import au.com.caltavik.nomergy.ui.views.LoginActivity;
import au.com.caltavik.nomergy.ui.views.account.widgets.ClubPickerDialog;
import au.com.caltavik.nomergy.ui.views.diary.DiaryHomeFragment;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.viewmodels.BeginningInfoWrapper;
import au.com.caltavik.nomergy.ui.views.splashActivity.FlashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestBase {

    // ---- 1. account menu

    @Test
    public void profileItemOpensFreeMenuThenPaidMenuAfterPurchase() {
        MainActivity main = startMain("alex", "alex-pass");
        openAccount(main);
        // A user without a purchase sees the free menu. After buying, the same profile item opens
        // another menu with fewer rows.
        assertTrue(top(main) instanceof AccountHomeFreeFragment);
        assertEquals(Arrays.asList("Basics", "Goals", "MyZone", "Subscriptions", "Purchase history", "Log out"), rowTitles(main));

        // buyAndConfirm ends on the Diary tab, so openAccount can be used again from there.
        buyAndConfirm(main);
        openAccount(main);
        assertFalse(top(main) instanceof AccountHomeFreeFragment);
        assertEquals(Arrays.asList("Basics", "Journey", "Log out"), rowTitles(main));
    }

    // ---- 2. account basics

    @Test
    public void basicsLoadEditAndSaveWithAvatar() throws Exception {
        MainActivity main = startMain("alex", "alex-pass");
        openAccount(main);
        tapRow(main, "Basics");
        // Basics are filled in from the backend after the screen opens. The seeded first name
        // appearing marks the load as done.
        waitFor(() -> "Alex".equals(text(main, R.id.accbasics_firstname)));
        assertEquals("Australia", text(main, R.id.accbasics_country));

        type(main, R.id.accbasics_firstname, "Alexa");
        type(main, R.id.accbasics_lastname, "Stone");
        type(main, R.id.accbasics_email, "alexa@example.com");
        type(main, R.id.accbasics_phone, "0400 999 000");
        type(main, R.id.accbasics_username, "alexa");
        type(main, R.id.accbasics_password, "new-pass");
        click(main.findViewById(R.id.accbasics_country));
        // The country field opens a list dialog, and the entry is chosen by its text.
        pickFromList("Canada");
        assertEquals("Canada", text(main, R.id.accbasics_country));
        pickAvatar(main);
        // A rotation before saving keeps the picked picture.
        MainActivity turned = rotate(main);

        // Saving goes through the recreated activity, since the old one no longer exists after
        // rotate.
        click(turned.findViewById(R.id.accbasics_item_change));
        // The wait ends when the basics fragment shows its "dialog" fragment after the save
        // request.
        waitFor(() -> dialogShowing(top(turned).getChildFragmentManager()));

        JsonObject user = backendGet("api/account_basic").getAsJsonObject("user");
        assertEquals("Alexa", user.get("first_name").getAsString());
        assertEquals("Stone", user.get("last_name").getAsString());
        assertEquals("alexa@example.com", user.get("email").getAsString());
        assertEquals("0400 999 000", user.get("phone").getAsString());
        assertEquals("Canada", user.get("country").getAsString());
        // The avatar was uploaded and the backend keeps its URL. The app stores the same URL as
        // the user's avatar.
        assertTrue(user.get("avatar").getAsString().contains("/uploads/"));
        assertEquals(user.get("avatar").getAsString(), app.getAvatar());
        // The new user name and password now log in at the test server.
        assertTrue(server().tokenFor("alexa", "new-pass") != null);
    }

    @Test
    public void basicsCountryTapWithoutTheCountryListDoesNothing() {
        MainActivity main = startMain("alex", "alex-pass");
        openAccount(main);
        // With an expired token the basics load fails, so the country list never arrives and a
        // load-error dialog is the latest dialog.
        app.setAccessToken("expired");
        tapRow(main, "Basics");
        waitFor(() -> dialogShowing(top(main).getChildFragmentManager()));
        Dialog loadError = ShadowDialog.getLatestDialog();

        click(main.findViewById(R.id.accbasics_country));
        // The tap opens nothing new: the latest dialog is still the same error dialog.
        assertSame(loadError, ShadowDialog.getLatestDialog());
    }

    @Test
    public void beginningInfoKeepsItsBeforePictureThroughAParcel() {
        BeginningInfo info = new BeginningInfo();
        info.setEnergyLevel(4);
        info.setBefore("https://example.test/uploads/before.jpg");
        info.setJourneyId(3);
        Parcel parcel = Parcel.obtain();
        // Writes through the Parcelable wrapper and reads back through its CREATOR, as happens
        // when the object crosses a Bundle or a process boundary.
        new BeginningInfoWrapper(info).writeToParcel(parcel, 0);
        // Rewinding is needed because reading starts at the current position, which is at the end
        // after writing.
        parcel.setDataPosition(0);
        BeginningInfo back = BeginningInfoWrapper.CREATOR.createFromParcel(parcel).getInfo();
        parcel.recycle();

        assertEquals("https://example.test/uploads/before.jpg", back.getBefore());
        assertEquals(4, back.getEnergyLevel());
        assertEquals(3, back.getJourneyId());
    }

    // ---- 3. motivational goals

    @Test
    public void goalsLoadAndSave() {
        MainActivity main = startMain("alex", "alex-pass");
        openAccount(main);
        tapRow(main, "Goals");
        // The goals screen first shows alex's seeded goals from the backend.
        waitFor(() -> "Run 10 km without stopping".equals(text(main, R.id.accgoals_edit_fitness)));
        assertEquals("Save for a holiday", text(main, R.id.accgoals_edit_financial));

        type(main, R.id.accgoals_edit_fitness, "Swim 1 km");
        type(main, R.id.accgoals_edit_career, "Get promoted");
        type(main, R.id.accgoals_edit_financial, "Buy a bike");
        type(main, R.id.accgoals_edit_relationship, "Visit friends monthly");
        click(main.findViewById(R.id.accgoals_item_change));
        waitFor(() -> dialogShowing(top(main).getChildFragmentManager()));

        JsonObject goals = backendGet("api/motivational_goal");
        assertEquals("Swim 1 km", goals.getAsJsonArray("fitness_goal").get(0).getAsString());
        assertEquals("Get promoted", goals.getAsJsonArray("career_goal").get(0).getAsString());
        assertEquals("Buy a bike", goals.getAsJsonArray("financial_goal").get(0).getAsString());
        assertEquals("Visit friends monthly", goals.getAsJsonArray("relationship_goal").get(0).getAsString());

        // The weight goal goes to the same endpoint from the Diary's goal weight.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        main.onBackPressed();
        waitFor(() -> top(main) instanceof DiaryHomeFragment && top(main).isResumed());
        click(main.findViewById(R.id.diary_text_goalweight));
        // The goal-weight editor is a dialog whose input field is R.id.edit_content.
        Dialog weight = ShadowDialog.getLatestDialog();
        ((EditText) weight.findViewById(R.id.edit_content)).setText("72");
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> backendGet("api/diary").get("goal_weight").getAsInt() == 72);
        // The weight save left the fitness goal in place, so the two saves to the shared endpoint
        // do not overwrite each other.
        assertEquals("Swim 1 km", backendGet("api/motivational_goal").getAsJsonArray("fitness_goal").get(0).getAsString());
    }

    // ---- 4. MyZone

    @Test
    public void myZoneCreateWithClubThenUnlink() {
        MainActivity main = startMain("alex", "alex-pass");
        openAccount(main);
        tapRow(main, "MyZone");
        // The options panel must be visible and the club selector must have a click listener
        // before tapping. Until then the tap could land on a screen that has not finished setting
        // up.
        waitFor(() -> main.findViewById(R.id.linearLayout_options) != null
                && main.findViewById(R.id.linearLayout_options).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.select_gym).hasOnClickListeners());

        // Create opens the registration form, which needs a club, a belt number and a password.
        click(main.findViewById(R.id.button_create));
        click(main.findViewById(R.id.select_gym));
        pickClub(main, "Northgate Fitness");
        assertEquals("Northgate Fitness", text(main, R.id.select_gym));
        type(main, R.id.editView_device_id, "BELT-42");
        type(main, R.id.editView_device_password, "belt-pass");
        click(main.findViewById(R.id.button_register));
        waitFor(() -> main.findViewById(R.id.linearLayout_myzone_detail).getVisibility() == View.VISIBLE);
        assertEquals("Club: Northgate Fitness", text(main, R.id.textView_club_name));
        assertEquals("Belt: BELT-42", text(main, R.id.textView_BeltId));
        JsonObject zone = backendGet("api/myzone");
        assertTrue(zone.get("is_registered").getAsBoolean());
        // The chosen club is stored on the backend as its id, next to the belt's serial number.
        assertEquals(2, zone.get("club_id").getAsInt());
        assertEquals("BELT-42", zone.get("serial_no").getAsString());

        click(main.findViewById(R.id.button_unlink));
        // Unlinking asks first. Confirming brings back the options panel and title, and the
        // backend shows the belt as unregistered.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> main.findViewById(R.id.linearLayout_options).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, currentFragment(main, R.id.fragment_container).getView().findViewById(R.id.text_title).getVisibility());
        assertFalse(backendGet("api/myzone").get("is_registered").getAsBoolean());
    }

    @Test
    public void myZoneRegisterKeepsThePasswordOutOfTheUrl() throws Exception {
        // Builds the call on a fresh Retrofit without sending it, so the request's URL and body
        // can be inspected.
        okhttp3.Request request = new Retrofit.Builder().baseUrl(server().getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(IAccountService.class).postRegisterMyZone("token", "club-key", "BELT-42", "belt-pass").request();
        // The password must stay out of the query string and be the only form field in the body.
        assertNull(request.url().queryParameter("password"));
        // RequestBody only writes into a sink, so an okio.Buffer collects the body for reading.
        okio.Buffer body = new okio.Buffer();
        request.body().writeTo(body);
        assertEquals("password=belt-pass", body.readUtf8());
    }

    @Test
    public void myZoneChecksClubBeltPasswordAndEmailBeforeSending() {
        MainActivity main = startMain("alex", "alex-pass");
        openAccount(main);
        tapRow(main, "MyZone");
        waitFor(() -> main.findViewById(R.id.select_gym) != null && main.findViewById(R.id.select_gym).hasOnClickListeners());

        click(main.findViewById(R.id.button_create));
        // Each register tap with one more field filled gets the next message, in the order club,
        // belt, password.
        click(main.findViewById(R.id.button_register));
        assertEquals("Please select a club.", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.select_gym));
        pickClub(main, "Harbourside Gym");
        click(main.findViewById(R.id.button_register));
        assertEquals("Please enter your belt number.", ShadowToast.getTextOfLatestToast());
        type(main, R.id.editView_device_id, "BELT-7");
        click(main.findViewById(R.id.button_register));
        assertEquals("Please enter a password.", ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.button_link));
        type(main, R.id.editView_emailAddress, "not-an-email");
        // On the link path the email format is checked on the device, and the backend still shows
        // no registration.
        click(main.findViewById(R.id.button_check));
        assertEquals(main.getString(R.string.share_invalid_emails), ShadowToast.getTextOfLatestToast());
        assertFalse(backendGet("api/myzone").get("is_registered").getAsBoolean());

        type(main, R.id.editView_emailAddress, "belt@example.com");
        click(main.findViewById(R.id.button_check));
        waitFor(() -> main.findViewById(R.id.linearLayout_myzone_detail).getVisibility() == View.VISIBLE);
        assertEquals("Belt: BELT-7", text(main, R.id.textView_BeltId));
        // The registration made on the link path carries the belt typed and the club picked
        // earlier on the create form.
        assertEquals(1, backendGet("api/myzone").get("club_id").getAsInt());
    }

    // ---- 5. subscription

    @Test
    public void subscriptionShowsStoredTitleAndEndDate() {
        MainActivity main = startMain("alex", "alex-pass");
        openAccount(main);
        tapRow(main, "Subscriptions");
        waitFor(() -> top(main) instanceof AccountSubscriptionFragment && top(main).isResumed());
        // The subscription title comes from what the app stored for this user.
        assertEquals("Current subscription: Free", text(main, R.id.accsubs_subscription));
        String end = backendGet("api/user").getAsJsonObject("subscription").get("end_date").getAsString();
        // Only the first ten characters of the backend's end date, the yyyy-MM-dd part, are
        // parsed. They are then shown as dd MMMM yyyy with English month names.
        assertEquals("Ends on " + java.time.LocalDate.parse(end.substring(0, 10)).format(
                java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy", java.util.Locale.ENGLISH)),
                text(main, R.id.accsubs_subscription_enddate));
        // The in-app purchase section stays hidden on this screen for this user.
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout_iap).getVisibility());
    }

    // ---- 6. order history and details

    @Test
    public void orderHistoryListsThePurchaseAndOpensItsDetails() {
        MainActivity main = startMain("alex", "alex-pass");
        buy(main);
        // The user leaves the payment message and goes back to the menu.
        ShadowDialog.getLatestDialog().cancel();
        main.onBackPressed();
        waitFor(() -> top(main) instanceof AccountHomeFreeFragment && top(main).isResumed());
        tapRow(main, "Purchase history");
        waitFor(() -> top(main) instanceof AccountOrderHistoryFragment
                && ((RecyclerView) main.findViewById(R.id.acchistory_recycler)).getAdapter() != null);
        // Laid out by hand so the single order row exists as a child view.
        RecyclerView list = layOut((RecyclerView) main.findViewById(R.id.acchistory_recycler));
        assertEquals(1, list.getChildCount());
        assertTrue(allText(list).contains("Status: Paid"));

        click(list.getChildAt(0));
        waitFor(() -> top(main) instanceof AccountOrderDetailsFragment
                && ((ViewGroup) main.findViewById(R.id.accodd_item_container)).getChildCount() > 0);
        // details is passed as the assertion message, so a failure shows all the text of the
        // screen.
        String details = allText(top(main).getView());
        assertTrue(details, details.contains("Monthly Plan x 1"));
        assertTrue(details, details.contains("$14.99"));
        assertTrue(details, details.contains("Paid"));

        // Leaving the details before a failed answer arrives shows nothing.
        main.onBackPressed();
        waitFor(() -> top(main) instanceof AccountOrderHistoryFragment && top(main).isResumed());
        // An expired token makes the next details request fail.
        app.setAccessToken("expired");
        layOut((RecyclerView) main.findViewById(R.id.acchistory_recycler)).getChildAt(0).performClick();
        // Runs the pending transaction at once, so the details fragment is on top before the
        // request can return.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(top(main) instanceof AccountOrderDetailsFragment);
        // Pops right away, leaving the details before the failing answer comes back.
        main.getSupportFragmentManager().popBackStackImmediate();
        // The OkHttp client behind ApiClient's static Retrofit is read by reflection. The test can
        // then wait until no call is running, which means the failed answer has arrived.
        OkHttpClient client = (OkHttpClient) ReflectionHelpers.<Retrofit>getStaticField(ApiClient.class, "retrofit").callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // Idles the main looper so any callback posted by that answer runs before the check that
        // history is still on top.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof AccountOrderHistoryFragment);
    }

    // ---- 7. DNA onboarding

    @Test
    public void newUserOnboardsAndLandsInMain() {
        storeToken("jamie", "jamie-pass");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        DnaOnboardingActivity onboarding = followStarted(splash, DnaOnboardingActivity.class);
        // "20 January 1995" and female are what jamie's snapshot step must already show, passed on
        // for onboard to check.
        MainActivity main = onboard(onboarding, "20 January 1995", R.id.radioButton_female);
        assertTrue(main.getIntent().hasExtra("arg_diary_data"));

        JsonObject user = backendGet("api/user");
        assertEquals(1, user.get("onboarded").getAsInt());
        JsonObject profile = user.getAsJsonObject("profile");
        assertEquals(5, profile.get("nutrition_goal_id").getAsInt());
        assertEquals(3, profile.get("fitness_goal_id").getAsInt());
        assertEquals("Female", profile.get("gender").getAsString());
        // The backend stores the birth date with a midnight time part.
        assertEquals("1995-01-20 00:00:00", profile.get("birth_date").getAsString());
        assertEquals(3, profile.get("activity_level_id").getAsInt());
        assertEquals(2, profile.get("exercise_duration").getAsInt());
    }

    @Test
    public void onboardingStepsRefuseMissingOrOutOfRangeAnswers() {
        storeToken("jamie", "jamie-pass");
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Waits until the splash has started its next activity and clears the birth date before
        // the onboarding activity is built. The snapshot step then starts without a birth date.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        app.updateUserBirthday(""); // as for a profile that holds no birth date
        DnaOnboardingActivity a = followStarted(splash, DnaOnboardingActivity.class);

        click(a.findViewById(R.id.button_next));
        // Next with nothing chosen on the first step is refused with the please-select toast.
        assertEquals(a.getString(R.string.err_please_select), ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.radioButton_1_1));
        click(a.findViewById(R.id.radioButton_2_1));
        next(a, R.id.tv_dob);

        ((EditText) a.findViewById(R.id.et_height)).setText("350");
        // A height of 350 with no birth date fails two checks. One toast names both problems and
        // the step stays where it is.
        click(a.findViewById(R.id.button_next));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.contains(a.getString(R.string.date_of_birth)));
        assertTrue(toast, toast.contains(a.getString(R.string.err_obss_height)));
        assertTrue(a.findViewById(R.id.tv_dob) != null);

        // Sets 20 January 1995 through the date picker dialog.
        pickDob(a);
        click(a.findViewById(R.id.radioButton_female));
        ((EditText) a.findViewById(R.id.et_height)).setText("165");
        next(a, R.id.radiogroup_active);
        // Next with no activity level chosen is refused with the same please-select toast.
        click(a.findViewById(R.id.button_next));
        assertEquals(a.getString(R.string.err_please_select), ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the backend still marks jamie as not onboarded.
        assertEquals(0, backendGet("api/user").get("onboarded").getAsInt());
    }

    // ---- 8. change journey from the paid menu

    @Test
    public void paidUserChangesJourneyThroughDnaOnboarding() {
        MainActivity main = startMain("alex", "alex-pass");
        buyAndConfirm(main);
        openAccount(main);
        tapRow(main, "Journey");
        // The Journey row asks for confirmation first. Its positive button starts
        // DnaOnboardingActivity from MainActivity.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        DnaOnboardingActivity onboarding = followStarted(main, DnaOnboardingActivity.class);
        onboard(onboarding, "12 April 1990", R.id.radioButton_male);

        // Redoing onboarding as a paid user updates the diary's goal weight and the profile's goal
        // and activity ids on the backend.
        assertEquals(76, backendGet("api/diary").get("goal_weight").getAsInt());
        JsonObject profile = backendGet("api/user").getAsJsonObject("profile");
        assertEquals(3, profile.get("fitness_goal_id").getAsInt());
        assertEquals(5, profile.get("nutrition_goal_id").getAsInt());
        assertEquals(3, profile.get("activity_level_id").getAsInt());
    }

    // ---- 9. log out

    @Test
    public void logOutFromFreeMenu() {
        MainActivity main = startMain("alex", "alex-pass");
        openAccount(main);
        tapRow(main, "Log out");
        assertLoggedOut(main);
    }

    @Test
    public void logOutFromPaidMenuAsksFirst() {
        MainActivity main = startMain("alex", "alex-pass");
        buyAndConfirm(main);
        openAccount(main);
        tapRow(main, "Log out");
        // On the paid menu the tap only asks, so the account menu is still on top.
        assertTrue(top(main) instanceof AccountHomeFragment);
        // A rotation closes the question, whose answer the new screen could not act on.
        MainActivity turned = rotate(main);
        // The recreated screen shows no "dialog" fragment, so the question has to be asked again.
        assertFalse(dialogShowing(top(turned).getChildFragmentManager()));
        tapRow(turned, "Log out");
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertLoggedOut(turned);
    }

    // ---- helpers

    private MainActivity startMain(String user, String pass) {
        // Stores a session for the user and follows the splash to MainActivity.
        storeToken(user, pass);
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        return followStarted(splash, MainActivity.class);
    }

    /** Recreates the activity as a rotation does and returns the new one. */
    private static MainActivity rotate(MainActivity main) {
        // The ActivityController that built main is read from its shadow by reflection, so
        // recreate runs the destroy-and-create a configuration change does. Idling the looper then
        // lets the restored fragments resume.
        ActivityController<MainActivity> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        MainActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        return turned;
    }

    /**
     * Log out goes back to the splash, finishes MainActivity and clears the token to an empty
     * string. With no token, the splash then goes on to login.
     */
    private void assertLoggedOut(MainActivity main) {
        FlashActivity splash = followStarted(main, FlashActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", app.getAccessToken());
        followStarted(splash, LoginActivity.class);
    }

    private static Fragment top(MainActivity main) {
        return currentFragment(main, R.id.fragment_container);
    }

    /** Taps the Diary toolbar's profile item. */
    private static void openAccount(MainActivity main) {
        // Waits for a resumed fragment before the click, and the click must be handled for the
        // test to go on.
        waitFor(() -> top(main) != null && top(main).isResumed());
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_profile));
        // The free menu fragment also passes instanceof AccountHomeFragment, as the first test
        // relies on, so this wait accepts both menus.
        waitFor(() -> top(main) instanceof AccountHomeFragment && top(main).isResumed());
    }

    /** Opens Subscriptions from the free menu and completes a purchase there; the payment message stays up. */
    private void buy(MainActivity main) {
        // Does not reopen the menu when the free menu is already on top, so buy works from the
        // Diary or from the menu.
        if (!(top(main) instanceof AccountHomeFreeFragment)) {
            openAccount(main);
        }
        tapRow(main, "Subscriptions");
        waitFor(() -> top(main) instanceof AccountSubscriptionFragment && top(main).isResumed());
        // BillingClient's test hook delivers a completed purchase while the subscription screen is
        // resumed.
        BillingClient.deliverPurchaseForTest(new Purchase("GPA.1234", app.getPackageName(), "nomergy_monthly",
                System.currentTimeMillis(), "purchase-token-1"));
        // The payment message is a dialog in the activity's own fragment manager, not in the
        // fragment's child manager.
        waitFor(() -> dialogShowing(main.getSupportFragmentManager()));
    }

    /** Buys, confirms the payment message and returns to the Diary tab as a paid user. */
    private void buyAndConfirm(MainActivity main) {
        buy(main);
        // Confirming the payment message leads the app to store the plan's title, which the wait
        // watches for.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Monthly Plan".equals(app.getSubscriptionTitle()));
        click(main.findViewById(R.id.navigation_diary));
    }

    private static boolean dialogShowing(android.support.v4.app.FragmentManager fm) {
        // A dialog counts as showing only once its "dialog" fragment is resumed, not as soon as it
        // is added.
        Fragment d = fm.findFragmentByTag("dialog");
        return d != null && d.isResumed();
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Measures exactly 1080x1920 and lays out at the origin so the RecyclerView creates child
        // views for its rows. Rows below that height would not become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Gives titles in laid-out order, and only for rows that fit in the 1920-pixel layout.
     */
    private static List<String> rowTitles(MainActivity main) {
        RecyclerView list = layOut((RecyclerView) top(main).getView().findViewById(R.id.acchome_recyclerview));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Clicks the first row whose title matches, or fails the test when none does.
     */
    private static void tapRow(MainActivity main, String title) {
        RecyclerView list = layOut((RecyclerView) top(main).getView().findViewById(R.id.acchome_recyclerview));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.item_title)).getText().toString())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        EditText field = a.findViewById(id);
        // Takes focus first, as a user's tap would, and then replaces the field's whole text.
        field.requestFocus();
        field.setText(value);
    }

    private static String allText(View v) {
        // A TextView gives only its own text. Other views give their children's text, depth first.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(allText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Presses a button of the dialog shown last (support or framework AlertDialog). */
    private static void pressDialog(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The last dialog may be a support or a framework AlertDialog, so both are handled. Any
        // other Dialog type ends in a ClassCastException.
        View button = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        click(button);
    }

    /** Picks an entry of the list dialog shown last. */
    private static void pickFromList(String entry) {
        Dialog d = ShadowDialog.getLatestDialog();
        android.widget.ListView list = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getListView()
                : ((android.app.AlertDialog) d).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched on String.valueOf of each adapter item. The click passes a null
            // view with the position as the id, and the looper is idled so the click's handling
            // runs.
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    private static void pickClub(MainActivity main, String location) {
        Fragment zone = top(main);
        // The club picker is a ClubPickerDialog added to the MyZone fragment's child manager under
        // the tag COUNTRY_PICKER. Its list is laid out by hand before rows are matched by their
        // country_title text.
        waitFor(() -> zone.getChildFragmentManager().findFragmentByTag("COUNTRY_PICKER") != null);
        ClubPickerDialog picker = (ClubPickerDialog) zone.getChildFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        RecyclerView list = layOut((RecyclerView) picker.getView().findViewById(R.id.club_picker_recycler));
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (location.equals(((TextView) item.findViewById(R.id.country_title)).getText().toString())) {
                click(item);
                return;
            }
        }
        throw new AssertionError("no club " + location);
    }

    /** Picks a picture from the gallery in AccountPhotoActivity and hands it back to the basics screen. */
    private void pickAvatar(MainActivity main) throws Exception {
        click(main.findViewById(R.id.accbasics_avatar));
        ShadowActivity.IntentForResult toPhoto = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AccountPhotoActivity.class.getName(), toPhoto.intent.getComponent().getClassName());
        AccountPhotoActivity photo = Robolectric.buildActivity(AccountPhotoActivity.class, toPhoto.intent).setup().get();

        click(photo.findViewById(R.id.photo_gallery));
        // The rationale flag is not set here, so the gallery tap asks for the permission directly.
        ShadowActivity.PermissionsRequest asked = shadowOf(photo).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        photo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult toGallery = shadowOf(photo).getNextStartedActivityForResult();

        // A 200x200 PNG made with Bitmap.compress is handed back as a file Uri.
        File picture = new File(app.getFilesDir(), "me.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photo).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Fragment photoFragment = photo.getSupportFragmentManager().findFragmentById(R.id.container);
        // The photo fragment's private mPictureFilePath is polled until it points into the cache
        // dir. That marks the processed copy as ready before OK is pressed.
        waitFor(() -> {
            Object path = org.robolectric.util.ReflectionHelpers.getField(photoFragment, "mPictureFilePath");
            return path != null && ((String) path).startsWith(app.getCacheDir().getPath());
        });
        click(photo.findViewById(R.id.photo_ok));
        assertTrue(photo.isFinishing());
        shadowOf(main).receiveResult(toPhoto.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
    }

    // ---- DNA onboarding steps

    /** Clicks Next and waits until the next step's view is there. */
    private static void next(DnaOnboardingActivity a, int nextStepView) {
        click(a.findViewById(R.id.button_next));
        // Waiting for a view of the next step shows the step change has happened before the caller
        // goes on.
        waitFor(() -> a.findViewById(nextStepView) != null);
    }

    private static void pickDob(DnaOnboardingActivity a) {
        click(a.findViewById(R.id.tv_dob));
        Fragment step = a.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> step.getChildFragmentManager().findFragmentByTag("dob") != null);
        // The date picker is a DialogFragment tagged "dob" in the current step's child manager.
        DatePickerDialog picker = (DatePickerDialog) ((android.support.v4.app.DialogFragment)
                step.getChildFragmentManager().findFragmentByTag("dob")).getDialog();
        // Months count from 0, so 0 here is January.
        picker.updateDate(1995, 0, 20);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Goes journey, snapshot (where the stored birth date and gender are already set), activity
     * level, intensity, completion and back to MainActivity.
     */
    private static MainActivity onboard(DnaOnboardingActivity a, String storedDob, int storedGender) {
        // Answers the first step's two questions before the snapshot step.
        click(a.findViewById(R.id.radioButton_1_2));
        click(a.findViewById(R.id.radioButton_2_3));
        next(a, R.id.tv_dob);

        // The snapshot step shows the stored birth date and gender before anything is entered.
        assertEquals(storedDob, ((TextView) a.findViewById(R.id.tv_dob)).getText().toString());
        assertTrue(((android.widget.RadioButton) a.findViewById(storedGender)).isChecked());
        // Metric is chosen first so that 165 and 70 are entered in metric units.
        click(a.findViewById(R.id.radioButton_metric));
        ((EditText) a.findViewById(R.id.et_height)).setText("165");
        ((EditText) a.findViewById(R.id.et_weight)).setText("70");
        next(a, R.id.radiogroup_active);

        click(a.findViewById(R.id.radioButton_3));
        next(a, R.id.radiogroup);
        click(a.findViewById(R.id.radioButton_2));
        click(a.findViewById(R.id.button_next));
        // R.id.tv_fitness_only appearing marks the completion step, and one more Next ends
        // onboarding.
        waitFor(() -> a.findViewById(R.id.tv_fitness_only) != null);

        click(a.findViewById(R.id.button_next));
        // Completion goes back through the splash, which then opens MainActivity.
        FlashActivity splash = followStarted(a, FlashActivity.class);
        return followStarted(splash, MainActivity.class);
    }

}
