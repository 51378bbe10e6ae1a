/*
 * Runs the app's main screen: a bottom RadioGroup with five tabs chooses which root fragment fills
 * the fragment container. switchFragment clears the back stack and installs a tab's root fragment,
 * stackFragment pushes detail screens on top of it, and onBackPressed pops them, refreshes the
 * toolbar title, and needs two presses within two seconds to exit from a root. mCurrentItem is
 * shared state that indexes the parallel resource arrays and drives the titles and tab tints. The
 * class also sends login and onboarding results to a restart, posts Play Billing purchases to the
 * server while keeping a local purchase record until the server accepts it, and handles workout
 * favourite and complete actions through view-model LiveData. Those actions change the icon at
 * once and change it back if the request fails.
 */
package au.com.caltavik.nomergy.ui.views;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.apilib.models.account.AvailableSubResponse;
import au.com.caltavik.nomergy.apilib.models.account.PaymentResponse;
import au.com.caltavik.nomergy.apilib.models.account.Subscription;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.diary.Diary;
import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;
import au.com.caltavik.nomergy.apilib.models.forum.HelpTopic;
import au.com.caltavik.nomergy.apilib.models.forum.IsShowLeaderBoardResponse;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutComplete;
import au.com.caltavik.nomergy.apilib.models.mydna.DnaResSetWorkoutFavourite;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlanResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.Constants;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.general.DataObserver;
import au.com.caltavik.nomergy.ui.mydna.mydnainterface.InterfaceWorkout;
import au.com.caltavik.nomergy.ui.views.account.AccountMyZoneFragment;
import au.com.caltavik.nomergy.ui.views.account.AccountSubscriptionFragment;
import au.com.caltavik.nomergy.ui.views.diary.DiaryHomeFragment;
import au.com.caltavik.nomergy.ui.views.forum.CommunityTabHomeFragment;
import au.com.caltavik.nomergy.ui.views.forum.FaqDetailFragment;
import au.com.caltavik.nomergy.ui.views.forum.FaqFragment;
import au.com.caltavik.nomergy.ui.views.guru.GuruHomeFragmentBackupMediaPlayer;
import au.com.caltavik.nomergy.ui.views.nutritionist.NutritionFavouritesFragment;
import au.com.caltavik.nomergy.ui.views.nutritionist.NutritionMenuFragment;
import au.com.caltavik.nomergy.ui.views.trainer.TrainerMenuFragment;
import au.com.caltavik.nomergy.ui.views.trainer.TrainerWorkoutFragmentNew;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.BooleanUtils;
import org.joda.time.DateTime;

/**
 * Hosts the tab fragments and acts as their callback target for payments, help items, billing
 * updates and workout actions, so those fragments reach navigation and network work through this
 * activity.
 */
public class MainActivity extends CustomCoordinatorLayoutActivity implements
        AccountSubscriptionFragment.PaymentListener,
        FaqFragment.InterfaceHelpFragmentListener, PurchasesUpdatedListener, InterfaceWorkout {
    // region CONSTANTS
    private static final String EXTRA_NAVIGATION_ITEM = "EXTRA_NAVIGATION_ITEM";
    /**
     * Key for mActivityResult in the saved-state bundle, so a recreated activity still knows
     * whether the last launched activity was cancelled.
     */
    private static final String EXTRA_ACTIVITY_RESULT = "EXTRA_ACTIVITY_RESULT";
    /**
     * The IDX values index resIds, drawableResIds and titleResIds, so their order must match the
     * order of entries in those arrays.
     */
    private static final int IDX_DIARY = 0;
    private static final int IDX_NUTRITION = 1;
    private static final int IDX_TRAINER = 2;
    private static final int IDX_GURU = 3;
    private static final int IDX_FORUM = 4;
    /**
     * The Diary tab (index 0) is the default, used when no saved tab index exists.
     */
    private static final int IDX_INIT = IDX_DIARY;
    /**
     * Key for the "open My Zone" flag. It is read from the launching intent in onCreate, saved
     * across recreation and put into the restart intent.
     */
    private final static String EXTRA_NAVIGATION_ITEM_START_MYZONE = "START_FROME_MYZONE";
    /**
     * Public key under which callers place a Diary parcelable in the intent. onCreate reads it and
     * subscription passes it to the view model.
     */
    public static final String ARG_diary_data="arg_diary_data";
    private Diary mDiary;
    /**
     * Screen pixel size, captured when full screen is entered and used to rotate and resize the
     * container.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * The container background as it was before full screen turned it black. Only a
     * ColorDrawable's colour is kept in mBackgroundColor for the restore.
     */
    private Drawable mBackgroundDrawable;
    private int mBackgroundColor;
    /**
     * Stay null until full screen has been entered once; the restore branch of setFullScreen runs
     * only when both are set.
     */
    private Integer mMainLayoutWidth;
    private Integer mMainLayoutHeight;
    @SuppressWarnings("FieldCanBeLocal")
    private LinearLayout mNavigationLayout;
    @SuppressWarnings("FieldCanBeLocal")
    private AppBarLayout mAppBarLayout;

    // endregion

    // region MEMBER VARIABLES
    final int[] resIds = {R.id.navigation_diary, R.id.navigation_nutrition,
            R.id.navigation_trainer, R.id.navigation_guru, R.id.navigation_forum};
    /**
     * Tab icons in the same order as resIds and the IDX constants. setRadioButtonColors tints
     * entry i for button i.
     */
    final int[] drawableResIds = {R.drawable.ic_navigation_diary, R.drawable.ic_tab_nutrition_tab,
            R.drawable.ic_navigation_trainer, R.drawable.ic_navigation_guru,
            R.drawable.ic_navigation_forum};
    /**
     * Toolbar titles indexed by mCurrentItem. Entries 0 to 4 line up with the IDX constants; the
     * array has one more entry than the navigation arrays.
     */
    final int[] titleResIds = {R.string.title_diary, R.string.title_nutrition,
            R.string.title_trainer, R.string.title_guru, R.string.title_forum, R.string.title_account
    };
    /**
     * Created in onCreate before subscription runs. The workout callbacks below also depend on it,
     * so they must not be called before onCreate.
     */
    public MainActivityViewModel mViewModel;
    // endregion

    // region MEMBER VARIABLES
    private int mActivityResult = RESULT_OK;
    /**
     * The selected tab index (0 to 4). It must be updated before getCurrentFragment and
     * switchFragment, because both read it.
     */
    private int mCurrentItem = IDX_INIT;
    /**
     * Maps the checked button id to a tab index, builds that tab's root fragment, then retints the
     * tabs and replaces the whole back stack with the new root.
     */
    private final RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            // Changes that arrive while the activity is not active are ignored, so no fragment
            // transaction is started then.
            if (!isActive()) {
                return;
            }
            CustomApplication application = (CustomApplication) getApplicationContext();
            if (id == R.id.navigation_nutrition) {
                if (!application.isSubscriptionFree()) {
                    mCurrentItem = IDX_NUTRITION;
                }
                mCurrentItem = IDX_NUTRITION;
            } else if (id == R.id.navigation_guru) {
                mCurrentItem = IDX_GURU;
            } else if (id == R.id.navigation_trainer) {
                mCurrentItem = IDX_TRAINER;
            } else if (id == R.id.navigation_diary) {
                mCurrentItem = IDX_DIARY;
            } else if (id == R.id.navigation_forum) {
                mCurrentItem = IDX_FORUM;
            }
            Log.d("mydna", "MainActivity mOnCheckedChangeListener:" + mCurrentItem + "/" + false);
            // A new fragment instance is built on every tab change, so a tab does not keep its
            // screen state when the user leaves and returns. A null result (an index outside 0 to
            // 4) leaves the screen as it is.
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                setRadioButtonColors();
                switchFragment(fragment);
                invalidateOptionsMenu();
            }
        }
    };
    private boolean mStartFromMyZone = false;

    // endregion

    // region INHERITED FUNCTIONS
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Sets the toolbar text. On the Diary tab, when the title equals the Diary title, it shows the
     * logo image in place of the text. A null title leaves the toolbar unchanged.
     */
    public void updateTitle(String title) {
        if (title == null) {
            return;
        }

        TextView textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setText(title);

        ImageView title_image = (ImageView) findViewById(R.id.image_logo);
        if (mCurrentItem == IDX_DIARY && getString(R.string.title_diary).equals(title)) {
            title_image.setVisibility(View.VISIBLE);
            textTitle.setVisibility(View.GONE);
        } else {
            title_image.setVisibility(View.GONE);
            textTitle.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Makes newFragment the only back-stack entry. It pops everything down to and including the
     * first entry, then adds the replace transaction to the stack. onBackPressed relies on this: a
     * count of 1 means the user is at a tab root.
     */
    private void switchFragment(@NonNull Fragment newFragment) {
        // Clears any floating-action-button handler and the toolbar up arrow left by a stacked
        // detail screen.
        setFabOnClickListener(null);
        toggleActionBarHomeEnabled(getSupportActionBar(), false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            FragmentManager.BackStackEntry bse = fragmentManager.getBackStackEntryAt(0);
            // Popping by the id of entry 0 with POP_BACK_STACK_INCLUSIVE removes every entry. The
            // immediate form finishes before the new transaction is queued.
            fragmentManager.popBackStackImmediate(bse.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, newFragment)
                .addToBackStack(null)
                .commit();
        // The title comes from titleResIds[mCurrentItem], so a tab change must set mCurrentItem
        // before calling this.
        updateTitle(getString(titleResIds[mCurrentItem]));

    }

    /**
     * Installs the nutrition menu as the root, then stacks the favourites tab above it, so Back
     * returns to the menu. mCurrentItem is not changed, and stackFragment then replaces the title
     * with the favourites fragment's title.
     */
    public void goNutritionFavorite() {
        NutritionMenuFragment fragment0 = NutritionMenuFragment.newInstance();
        NutritionFavouritesFragment fragment1 = NutritionFavouritesFragment.newInstanceTab2();
        switchFragment(fragment0);
        stackFragment(fragment1);
    }

    /*
     To get the current fragment based on the bottom navigator
     */
    private Fragment getCurrentFragment() {
        // Chained by mCurrentItem; an index outside 0 to 4 returns null, which callers check
        // before switching.
        NomergyFragment fragment = null;

        if (mCurrentItem == IDX_NUTRITION) {
            fragment = NutritionMenuFragment.newInstance();
        }else if (mCurrentItem == IDX_GURU) {
            fragment = new GuruHomeFragmentBackupMediaPlayer();
        } else if (mCurrentItem == IDX_TRAINER) {
            fragment = TrainerMenuFragment.newInstance();
        }else if (mCurrentItem == IDX_DIARY) {
            // Timestamp logs that bracket construction of the Diary fragment during startup.
            Log.d("start", "startMainActivity: " + new DateTime().getMillis()+" 12");
            fragment = new DiaryHomeFragment();
            Log.d("start", "startMainActivity: " + new DateTime().getMillis()+" 13");
        } else if (mCurrentItem == IDX_FORUM) {
            fragment = new CommunityTabHomeFragment();
        }
        Log.d("start", "startMainActivity: " + new DateTime().getMillis()+"getCurrentFragment");
        return fragment;
    }

    /**
     * Hides the tab bar and app bar and turns the whole coordinator layout 90 degrees to landscape
     * inside a portrait window. Passing false undoes it, but only after a true call has saved the
     * original size.
     */
    public void setFullScreen(Boolean showFullScreen) {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.navigation_container);
        linearLayout.setVisibility(showFullScreen ? View.GONE : View.VISIBLE);
        appBarLayout.setVisibility(showFullScreen ? View.GONE : View.VISIBLE);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fragment_container);
        if (showFullScreen) {
            View container = findViewById(R.id.coordinatorlayout);
            // Keeps the current background so it can be restored. If the background is not a
            // ColorDrawable, mBackgroundColor keeps its earlier value, which is 0 (transparent) on
            // first use.
            mBackgroundDrawable = container.getBackground();
            if (mBackgroundDrawable instanceof ColorDrawable) {
                mBackgroundColor = ((ColorDrawable) mBackgroundDrawable).getColor();
            }
            container.setBackgroundColor(0xff000000);
            // The size before rotation is saved as boxed Integers; the restore branch checks them
            // for null.
            mMainLayoutWidth = container.getWidth();
            mMainLayoutHeight = container.getHeight();
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            mScreenHeight = metrics.heightPixels;
            mScreenWidth = metrics.widthPixels;

            Log.d("tag", "toggledFullscreen: " + mScreenWidth + " " + mScreenHeight);

            // Rotation turns about the view's centre. For a 1080x1920 screen, the 1920x1080 box
            // shifts by X=(1080-1920)/2=-420 and Y=(1920-1080)/2=420, which puts its centre at
            // (540,960), the screen centre.
            container.setRotation(90);
            container.setTranslationX((mScreenWidth - mScreenHeight) / 2);
            container.setTranslationY((mScreenHeight - mScreenWidth) / 2);

            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Width and height are swapped so that, after rotation, the box covers the whole
            // physical screen.
            layoutParams.height = mScreenWidth;
            layoutParams.width = mScreenHeight;

            // Zero margins let the content fill the rotated area. The restore branch puts back the
            // toolbar height as the top margin and the tab bar height as the bottom margin.
            ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
            CoordinatorLayout.LayoutParams clp = new CoordinatorLayout.LayoutParams(lp.width, lp.height);
            clp.setMargins(0, 0, 0, 0);
            frameLayout.setLayoutParams(clp);
            container.requestLayout();

        } else if (mMainLayoutHeight != null && mMainLayoutWidth != null) {
            View container = findViewById(R.id.coordinatorlayout);
            container.setBackgroundColor(mBackgroundColor);
            int layoutWidth = mMainLayoutWidth;
            int layoutHeight = mMainLayoutHeight;
            container.setTranslationX(0);
            container.setTranslationY(0);
            container.setRotation(0);

            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = layoutHeight;
            layoutParams.width = layoutWidth;

            ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
            CoordinatorLayout.LayoutParams clp = new CoordinatorLayout.LayoutParams(lp.width, lp.height);
            clp.setMargins(0,
                    (int) getResources().getDimension(R.dimen.toolbar_height), 0,
                    (int) getResources().getDimension(R.dimen.tab_bar_height));
            frameLayout.setLayoutParams(clp);
            container.requestLayout();
        }

    }


    /**
     * With more than one back-stack entry, pops a detail screen and restores the title. At a tab
     * root, a first press shows a toast and a second press within 2000 ms finishes the activity.
     */
    @Override
    public void onBackPressed() {

        Log.d("mydna", "MainActivity onBackPressed:" + getSupportFragmentManager().getBackStackEntryCount());
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
            // After the pop, the fragment's own updateToolbarTitle value is used; if that is null,
            // the title falls back to its getFragmentTitle resource. Fragments that are not
            // NomergyFragment leave the title unchanged.
            Fragment frag = fm.findFragmentById(R.id.fragment_container);
            if (frag instanceof NomergyFragment) {
                NomergyFragment fragment = (NomergyFragment) frag;
                String title = fragment == null ? null : fragment.updateToolbarTitle();
                if (title == null) {
                    updateTitle(getString(fragment.getFragmentTitle()));
                } else {
                    updateTitle(title);
                }
            }
            // Back at the tab root, so the toolbar up arrow is turned off.
            if (fm.getBackStackEntryCount() == 1) {
                toggleActionBarHomeEnabled(getSupportActionBar(), false);
            }
            setFabOnClickListener(null);
        } else {
            // mSecondPressExit is 0 before the first press and 1 during the 2000 ms window. The
            // TimerTask runs on the Timer's own thread and resets it to 0 when the window ends.
            if (mSecondPressExit >= 1) {
                finish();
            } else if (mSecondPressExit == 0) {
                mSecondPressExit++;
                Log.d("Constraints", "onBackPressed: sencode " + mSecondPressExit);
                final Toast toast = Toast.makeText(this, getString(R.string.txt_tap_again_to_exit), Toast.LENGTH_SHORT);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mSecondPressExit = 0;
                    }
                }, 2000);
                toast.show();
            }
        }
    }


    /**
     * Counter for the double-press exit, shared between the UI thread and the reset timer thread.
     */
    Integer mSecondPressExit = 0;

    /**
     * Reads the intent extras first, then wires the tab bar and title, installs a root fragment
     * only if the fragment manager has none, and finally builds the view model and starts the
     * meal-plan and leaderboard requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("start", "startMainActivity: " + new DateTime().getMillis()+" onCreate1 ");
        if (getIntent() != null) {
            mStartFromMyZone = getIntent().getBooleanExtra(EXTRA_NAVIGATION_ITEM_START_MYZONE, false);
            mDiary = getIntent().getParcelableExtra(ARG_diary_data);
        }
        Log.d("start", "startMainActivity: " + new DateTime().getMillis()+" onCreate2 ");
        Log.d("mydna", "UIProfileTheme MainActivity onCreate: " + this);

        final RadioGroup navigation = (RadioGroup) findViewById(R.id.navigation);
        navigation.setOnCheckedChangeListener(mOnCheckedChangeListener);
        setRadioButtonColors();
        // Guards the title lookup against a negative index.
        if (mCurrentItem >= 0) {
            updateTitle(getString(titleResIds[mCurrentItem]));
        }
        Log.d("start", "startMainActivity: " + new DateTime().getMillis()+" onCreate3 ");
        FragmentManager fm = getSupportFragmentManager();
        Log.d("start", "startMainActivity: " + new DateTime().getMillis()+" onCreate b ");
        Log.d("mydna", "MainActivity onCreate:" + fm.getBackStackEntryCount() + " / " + mCurrentItem);
        // After recreation the fragment manager brings back its own back stack, so a root is added
        // only when the stack is empty. This avoids a duplicate root.
        if (fm.getBackStackEntryCount() < 1) {
            fm.beginTransaction()
                    .replace(R.id.fragment_container, this.getCurrentFragment())
                    .addToBackStack(null)
                    .commit();
        }
        Log.d("start", "startMainActivity: " + new DateTime().getMillis()+" onCreate a ");
        // With only the root on the stack, there is nothing to go up to, so the up arrow is
        // hidden.
        if (fm.getBackStackEntryCount() <=  1) {
            toggleActionBarHomeEnabled(getSupportActionBar(), false);
        }
        Log.d("start", "startMainActivity: " + new DateTime().getMillis()+" onCreate4 ");
        // The factory receives the Application, so the view model is kept across configuration
        // changes of this activity.
        mViewModel=ViewModelProviders.of(this,new MainActivityViewModel.Factory(this.getApplication())).get(MainActivityViewModel.class);
        subscription();
        initUIParam();
        Log.d("start", "startMainActivity: " + new DateTime().getMillis()+" onCreate5 ");
    }

    /**
     * Hands the launching Diary to the view model, starts a meal-plan refresh and observes its
     * LiveData for this activity's lifecycle. The observer callbacks are empty.
     */
    public void subscription(){
        mViewModel.setDiaryData(mDiary);
        mViewModel.refreshMealPlan();
        mViewModel.getmLiveDataMealPlan().observe(this,new DataObserver<List<MealPlanResponse>>(){
            @Override
            public void onSuccess(List<MealPlanResponse> response) {

            }
            @Override
            public void onError(Integer e, String message) {

            }
            @Override
            public void onLoading() {

            }
            @Override
            public void onDirty() {

            }
        });

    }
    /**
     * The toolbar up arrow runs the same code as the system Back button; other menu items are not
     * handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Tints every tab: unselected tabs get the tab text colour, and the selected tab gets the
     * selected colour and is checked in the RadioGroup. Drawables are wrapped and mutated so that
     * tinting one icon does not change other drawables loaded from the same resource.
     */
    private void setRadioButtonColors() {

        for (int i = 0; i < resIds.length; i++) {
            if (mCurrentItem != i) {
                // UNCHECKED
                Drawable tabIcon0 = DrawableCompat.wrap(getDrawable(drawableResIds[i]));
                @ColorInt int tabTextColor = ColorUtils.getTabTextColor(this);
                DrawableCompat.setTint(tabIcon0.mutate(), tabTextColor);

                AppCompatRadioButton radIcon0 = (AppCompatRadioButton) findViewById(resIds[i]);
                radIcon0.setCompoundDrawablesWithIntrinsicBounds(null, tabIcon0, null, null);
                radIcon0.setTextColor(tabTextColor);

            } else {
                // CHECKED
                Drawable drawableCheckedItem0 = getDrawable(drawableResIds[mCurrentItem]);
                AppCompatRadioButton radIcon0 = (AppCompatRadioButton) findViewById(resIds[mCurrentItem]);
                drawableCheckedItem0 = DrawableCompat.wrap(drawableCheckedItem0).mutate();
                @ColorInt int selectedColor = ColorUtils.getSelectedColor(this);
                DrawableCompat.setTint(drawableCheckedItem0, selectedColor);
                radIcon0.setCompoundDrawablesWithIntrinsicBounds(null, drawableCheckedItem0, null, null);
                radIcon0.setTextColor(selectedColor);

                // CHECK THE SELECTED ITEM FROM THE NAVIGATION
                RadioGroup navigation = ((RadioGroup) findViewById(R.id.navigation));
                // In this branch i equals mCurrentItem, so this checks the button for the current
                // tab.
                navigation.check(resIds[i]);

            }
        }
    }

    /**
     * Saves the tab index, the last activity result and the My Zone flag under the same keys that
     * restoreInstanceState reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d("mydna", "MainActivity onSaveInstanceState:" + mCurrentItem);
        outState.putInt(EXTRA_NAVIGATION_ITEM, mCurrentItem);
        outState.putInt(EXTRA_ACTIVITY_RESULT, mActivityResult);
        outState.putBoolean(EXTRA_NAVIGATION_ITEM_START_MYZONE, mStartFromMyZone);
        super.onSaveInstanceState(outState);
    }

    /**
     * Missing keys fall back to the Diary tab, RESULT_OK and false. A null bundle leaves the
     * fields unchanged.
     */
    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentItem = savedInstanceState.getInt(EXTRA_NAVIGATION_ITEM, IDX_INIT);
            mActivityResult = savedInstanceState.getInt(EXTRA_ACTIVITY_RESULT, RESULT_OK);
            mStartFromMyZone = savedInstanceState.getBoolean(EXTRA_NAVIGATION_ITEM_START_MYZONE, false);
        }

        Log.d("mydna", "MainActivity restoreInstanceState:" + mCurrentItem);

    }

    /**
     * Unless the last launched activity was cancelled, opens the login screen with request 8001
     * when the application needs a login. It then handles a pending My Zone request once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("mydna", "UIProfileTheme MainActivity onResume: " + this + " requestCode = " + mActivityResult);
        Log.d("start", "startMainActivity: " + new DateTime().getMillis());
        if (mActivityResult != RESULT_CANCELED) {
            CustomApplication application = (CustomApplication) getApplicationContext();
            boolean b = application.requiresLogin();
            boolean isUserProfileReq = application.requiresUserProfileUpdate();
            if (b) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent, 8001);
            }
            Log.d("mydna", "MainActivity onResume: " + b + "/" + application.isOnboarded() + "/" + isUserProfileReq);

            if (mStartFromMyZone) {
                // The flag is cleared before stacking, so a later onResume does not stack My Zone
                // again.
                mStartFromMyZone = false;
                AccountMyZoneFragment fragment = new AccountMyZoneFragment();
                stackFragment(fragment);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Asks the server for the available subscriptions. GetAvaiableSubscriptionCallback then
     * resends any locally stored purchase token that was never accepted.
     */
    public void checkPurchaseRecord()
    {
        CustomApplication application = (CustomApplication) getApplication();

        ApiClient.getAvailableSubscriptionRequest("https://api.example", new GetAvaiableSubscriptionCallback(),
                application.getAccessToken());

    }
    /**
     * mActivityResult is stored before any branch, so the onResume that follows sees it. Login
     * 8001: OK restarts and cancel finishes. Onboarding 8002: OK or 8009 marks the user onboarded
     * and restarts; 8009 also sets the My Zone flag, which restartActivity passes to the new
     * instance's onCreate. Other codes go to the parent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("mydna", "UIProfileTheme MainActivity " + this + " onActivityResult requestCode = " + requestCode + ":" + resultCode);

        mActivityResult = resultCode;
        // 8001: login request, 8002: onboarding request, 8009: onboarding result to open My Zone
        if (8001 == requestCode) {
            if (resultCode == RESULT_OK) {
                Context context = getApplicationContext();
                if (context instanceof CustomApplication) {
                    restartActivity();
                }
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        } else if (8002 == requestCode) {
            if (resultCode == RESULT_OK || resultCode == 8009) {
                mStartFromMyZone = resultCode == 8009;
                Context context = getApplicationContext();
                if (context instanceof CustomApplication) {
                    // Application Context is of type CustomApplication
                    CustomApplication application = (CustomApplication) context;
                    application.setOnboarded(ApiConstants.VAL_IS_ONBOARDED);
                    restartActivity();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled. Its button clears cached app data and restarts this
     * activity.
     */
    @Override
    protected void onSubscriptionChanges(int resId) {
        Utils.showPromptDialog(this, resId, false, mSubscriptionChangedPromptDialogListener);
    }

    // endregion


    // region LISTENERS
    private final DialogInterface.OnClickListener mSubscriptionChangedPromptDialogListener = new DialogInterface.OnClickListener() {

        // Clears the data before the restart, so the new instance starts without the old cached
        // state.
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Clean App Data Cache
            Utils.clearData((CustomApplication) getApplicationContext());
            // Dismiss the dialog
            dialogInterface.dismiss();
            // Restart MainActivity
            restartActivity();
        }

    };
    // endregion

    // region HELPER FUNCTIONS
    @Override
    public void restartActivity() {
        // Start Main activity
        Log.d("mydna", "UIProfileTheme MainActivity " + this + " restartActivity requestCode = " + mActivityResult);
        // Builds the restart intent from the current tab and the My Zone flag, finishes this
        // instance, then starts a new MainActivity.
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(EXTRA_NAVIGATION_ITEM, mCurrentItem);
        mBundle.putBoolean(EXTRA_NAVIGATION_ITEM_START_MYZONE, mStartFromMyZone);
        intent.putExtras(mBundle);
        finish();
        startActivity(intent);
    }

    /**
     * Pushes a detail screen above the current one and turns on the up arrow; Back pops it again.
     * Calls made while the activity is not active are ignored.
     */
    public void stackFragment(NomergyFragment fragment) {
        if (!isActive()) {
            return;
        }
        dismissSnackBar();
        setFabOnClickListener(null);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
        updateTitle(getString(fragment.getFragmentTitle()));
        toggleActionBarHomeEnabled(getSupportActionBar(), true);
    }
    // endregion

    // region LISTENERS
    @Override
    public void OnSuccessPayment(List<Purchase> purchases) {
        // The subscription screen passes completed purchases here; they follow the same path as
        // billing updates.
        handlePurchase(purchases);
    }
    // endregion

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Chooses the purchase with the latest purchaseTime and posts it to the server. For example,
     * times 100 and 250 select the second. An empty list returns at once. A SKU equal to
     * mPurchaseId is not posted again.
     */
    void handlePurchase(List<Purchase> purchaseList) {
        if (purchaseList.size() == 0) {
            return;
        } else {
            long date = 0;
            Purchase purchase = null;
            Log.e("Constraints", "onPurchasesUpdated: BillingClient.BillingResponse.OK   number: " + String.valueOf(purchaseList.size()));
            for (Purchase p : purchaseList) {
                // A strict greater-than keeps the first of two purchases with equal times.
                if (p.getPurchaseTime() > date) {
                    date = p.getPurchaseTime();
                    purchase = p;
                }
            }

            if (purchase != null) {
                String orderId = purchase.getOrderId();
                Log.d("Constraints", String.format("packageName: %s, productId: %s, orderId: %s",
                        purchase.getPackageName(), purchase.getSku(), orderId));


                CustomApplication application = (CustomApplication) getApplication();
                Utils.toggleProgressbarVisibility(this, true);
                if (!purchase.getSku().equals(mPurchaseId)) {
                    mPurchaseId = purchase.getSku();
                    // The token is stored before the post, so checkPurchaseRecord can resend it if
                    // the request fails. PaymentCallback replaces it with the default token when
                    // the server accepts it.
                    application.setPurchaseRecord(purchase.getSku(), purchase.getPurchaseToken());
                    ApiClient.postPaymentDetail("https://api.example",
                            new PaymentCallback(purchase.getSku()),
                            application.getAccessToken(),
                            application.getPackageName(),
                            purchase.getSku(), purchase.getPurchaseToken());
                }

            }
        }
    }

    /**
     * Server result for one posted purchase. product_id tells it which local record to reset.
     */
    private class PaymentCallback implements ApiClient.IRequestCallback<PaymentResponse> {
        private final String TAG = PaymentCallback.class.getName();
        private String product_id;

        public PaymentCallback(String product_id) {
            this.product_id = product_id;
        }

        @Override
        public void onResponse(PaymentResponse response) {
            Utils.toggleProgressbarVisibility(MainActivity.this, false);
            CustomApplication application = (CustomApplication) getApplication();
            // Resetting the record to TAG_DEF_PURCHASE_TOKEN marks the purchase as synced;
            // GetAvaiableSubscriptionCallback skips records equal to that value.
            application.setFreeSubscription(false);
            application.setPurchaseRecord(product_id, Constants.TAG_DEF_PURCHASE_TOKEN);

            Log.d(TAG, "onResponse: " + "clear up the local payment record from main activity " + product_id);

            // The confirmation appears only while the subscription screen is showing. Its button
            // checks the Nutrition tab, which runs the tab listener, or goes back if that tab is
            // already checked, then reloads the user profile.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountSubscriptionFragment) {
                PromptDialogFragment.newInstance(getString(R.string.payment_successful), false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.navigation);
                        int currentId = radioGroup.getCheckedRadioButtonId();
                        if (R.id.navigation_nutrition != currentId) {
                            radioGroup.check(R.id.navigation_nutrition);
                        } else {
                            onBackPressed();
                        }

                        getUserProfileFromServer();
                    }
                }).show(getSupportFragmentManager(), "dialog");
            }

        }

        /**
         * Hides the progress bar and, on the subscription screen, shows an error dialog with the
         * code. The local token is kept, so a later checkPurchaseRecord can resend it.
         */
        @Override
        public void onFailure(int errorCode, Throwable throwable) {
            Utils.logError(errorCode, getClass().getName(), throwable);
            Utils.toggleProgressbarVisibility(MainActivity.this, false);

            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountSubscriptionFragment) {
                // Update UI accordingly first.
                Utils.showPromptDialog(MainActivity.this, R.string.err_server_error, false);

                // Prompt customer.
                String message = String.format("%s (Error code: %d)",
                        getString(R.string.payment_successful_but_fail_to_sync), errorCode);
                Utils.showPromptDialog(MainActivity.this, message, false);
            }
        }

    }

    /**
     * SKU most recently posted by this activity instance; handlePurchase uses it to skip repeated
     * updates for the same product.
     */
    private String mPurchaseId;

    /**
     * Asks the server whether the leaderboard should be shown and stores the answer on the
     * application.
     */
    private void initUIParam() {
        if (getApplication() != null) {
            String token = ((CustomApplication) getApplication()).getAccessToken();
            ApiClient.isShowLeaderBoard("https://api.example", new IsShowLeaderBoard(), token);
        }
    }


    private class IsShowLeaderBoard implements ApiClient.IRequestCallback<IsShowLeaderBoardResponse> {
        @Override
        public void onResponse(IsShowLeaderBoardResponse response) {
            // A null flag in the response leaves the stored setting unchanged.
            if (getApplication() != null && response.getShowLeaderBoard() != null) {
                ((CustomApplication) getApplication()).setIsShowLeaderboard(response.getShowLeaderBoard());
            }
        }

        @Override
        public void onFailure(int errorCode, Throwable throwable) {

        }
    }

    /**
     * For each subscription the server offers, a local token different from the default token
     * means an earlier post did not complete, so it is posted again.
     */
    private class GetAvaiableSubscriptionCallback implements ApiClient.IRequestCallback<AvailableSubResponse> {

        @Override
        public void onResponse(AvailableSubResponse response) {
            if (response == null || response.getSubscriptionList() == null) {
                return;
            }

            List<Subscription> subscriptions = response.getSubscriptionList();

            CustomApplication application = (CustomApplication) getApplication();

            for (Subscription subscription : subscriptions) {
                String token = application.getPurchaseRecord(subscription.getInappCode());

                if (!token.equals(Constants.TAG_DEF_PURCHASE_TOKEN)) {
                    //has a record, send more time

                    ApiClient.postPaymentDetail("https://api.example",
                            new PaymentCallback(subscription.getInappCode()), application.getAccessToken(), application.getPackageName(),
                            subscription.getInappCode(), token);

                }
            }


        }

        @Override
        public void onFailure(int errorCode, Throwable throwable) {
        }
    }


    // region INHERITED FUNCTIONS

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

        // Only a successful billing response with a non-null list is processed; other response
        // codes are ignored.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            handlePurchase(purchases);
        }
    }

    // endregion

    // region LISTENERS
    @Override
    public void OnClickHelpItem(HelpTopic item) {
        // Opens the detail screen for the chosen help topic, with that topic's entries, above the
        // FAQ list.
        FaqDetailFragment fragment = new FaqDetailFragment();
        fragment.setmHelpList(item.getHelp());
        stackFragment(fragment);
    }

    /**
     * Sets the icon to the requested state at once. On error the icon is set back to the opposite
     * state and the error is reported. While the request runs, the activity loading indicator
     * follows the LiveData state.
     */
    @Override
    public void OnSetFavorite(View view, String id, Boolean favorite) {
        ((ImageView) view).setImageResource(favorite ? R.drawable.ic_favourites_checked : R.drawable.ic_favourites_unchecked);

        mViewModel.setDnaWorkoutFavourite(id)
                .observe(this, new DataObserver<DnaResSetWorkoutFavourite>() {
                    @Override
                    public void onSuccess(DnaResSetWorkoutFavourite response) {
                        ((ImageView) view).setTag(response.getFavourite());
                        MainActivity.this.onLoading(false);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        ((ImageView) view).setImageResource(!favorite ? R.drawable.ic_favourites_checked : R.drawable.ic_favourites_unchecked);
                        MainActivity.this.onLoading(false);
                        onFailed(errorCode, message);
                    }

                    @Override
                    public void onLoading() {
                        MainActivity.this.onLoading(true);
                    }

                    @Override
                    public void onDirty() {
                        MainActivity.this.onLoading(false);
                    }
                });
    }

    @Override
    public void OnSetComplete(View view, String id, Boolean complete) {
        // Set new value
        ((ImageView) view).setImageResource(complete ? R.drawable.ic_diary_complete : R.drawable.ic_diary_incomplete);

        // Same optimistic pattern as the favourite version: the icon changes now and is reversed
        // if the request fails.
        mViewModel.setDnaWorkoutComplete(id)
                .observe(this, new DataObserver<DnaResSetWorkoutComplete>() {
                    @Override
                    public void onSuccess(DnaResSetWorkoutComplete response) {
                        ((ImageView) view).setTag(response.getFavourite());
                        MainActivity.this.onLoading(false);
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        ((ImageView) view).setImageResource(!complete ? R.drawable.ic_diary_complete : R.drawable.ic_diary_incomplete);
                        MainActivity.this.onLoading(false);
                        onFailed(errorCode, message);
                    }

                    @Override
                    public void onLoading() {
                        MainActivity.this.onLoading(true);
                    }

                    @Override
                    public void onDirty() {
                        MainActivity.this.onLoading(false);
                    }
                });
    }
    /**
     * The icon is set to the opposite of the model's current value, because this call toggles it.
     * The model is changed only when the request succeeds. On error, the icon returns to the
     * current value. A null view skips all icon changes.
     */
    @Override
    public void OnSetFavorite(View view, MyDnaDiaryWorkout myDnaDiaryWorkout) {
        // BooleanUtils.isTrue treats a null flag as false.
        Boolean favorite= BooleanUtils.isTrue(myDnaDiaryWorkout.getIsFavourite());
        if(view!=null){
            // Set new value
            ((ImageView) view).setImageResource(favorite ? R.drawable.ic_favourites_unchecked : R.drawable.ic_favourites_checked);
        }

        // the favourite request uses the date id, not the dna id
        mViewModel.setDnaWorkoutFavourite(myDnaDiaryWorkout.getDateId().toString())
                .observe(this, new DataObserver<DnaResSetWorkoutFavourite>() {
                    @Override
                    public void onSuccess(DnaResSetWorkoutFavourite response) {
                        myDnaDiaryWorkout.setIsFavourite(BooleanUtils.isTrue(response.getFavourite()));
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        if(view!=null){
                            ((ImageView) view).setImageResource(favorite ? R.drawable.ic_favourites_checked : R.drawable.ic_favourites_unchecked);
                        }

                        onFailed(errorCode, message);
                    }

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onDirty() {

                    }
                });
    }

    @Override
    public void OnSetComplete(View view, MyDnaDiaryWorkout myDnaDiaryWorkout) {
        // Toggles completion from the model's current value (null counts as not complete). The
        // icon is inverted now and restored on error. Unlike the favourite version, the request
        // uses getId and view must not be null.
        Boolean complete= BooleanUtils.isTrue(myDnaDiaryWorkout.getIsCompleted());
        // Set new value
        ((ImageView) view).setImageResource(complete ? R.drawable.ic_diary_incomplete : R.drawable.ic_diary_complete);

        mViewModel.setDnaWorkoutComplete(myDnaDiaryWorkout.getId().toString())
                .observe(this, new DataObserver<DnaResSetWorkoutComplete>() {
                    @Override
                    public void onSuccess(DnaResSetWorkoutComplete response) {
                        myDnaDiaryWorkout.setIsCompleted(BooleanUtils.isTrue(response.getFavourite()));
                    }

                    @Override
                    public void onError(Integer errorCode, String message) {
                        ((ImageView) view).setImageResource(complete ? R.drawable.ic_diary_complete : R.drawable.ic_diary_incomplete);

                        onFailed(errorCode, message);
                    }

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onDirty() {

                    }
                });
    }


    /**
     * Stacks the workout screen for the chosen diary workout, passing its date id, favourite and
     * completed flags and image path. Calls made while the activity is not active are ignored.
     */
    @Override
    public void OnStartWorkout(MyDnaDiaryWorkout item) {
        if (!isActive()) {
            return;
        }
        stackFragment(TrainerWorkoutFragmentNew.getInstance(item.getDateId().toString(),item.getIsFavourite(),item.getIsCompleted(),item.getImagePath()));
    }


    // endregion

    public void init() {

    }


}
