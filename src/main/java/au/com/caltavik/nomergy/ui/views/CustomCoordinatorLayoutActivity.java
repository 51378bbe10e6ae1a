/*
 * Base activity whose onCreate runs a fixed sequence: restore state, choose the dark or light
 * theme from the application's color theme, inflate the subclass layout, install R.id.tbar as the
 * action bar, configure it, then apply colors. Subclasses supply the layout and the restore hook,
 * and can override the theme ids, colors, back arrow and restart behavior. It also keeps one
 * progress dialog fragment, one snackbar reference and the optional floating action button. As a
 * NetworkInterface it hides the progress bar on loading and failure callbacks and shows failures
 * in a prompt. A profile callback with missing data offers to clear data and restart.
 */
package au.com.caltavik.nomergy.ui.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.caltavik.nomergy.apilib.models.user.UserProfileResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.mydna.mydnainterface.NetworkInterface;
import au.com.caltavik.nomergy.ui.mydna.onboarding.DnaOnboardingActivity;

import com.bumptech.glide.Glide;

public abstract class CustomCoordinatorLayoutActivity extends NomergyActivity implements NetworkInterface {
    /**
     * Cached up-arrow drawable; getDrawableUp builds it on first use.
     */
    private Drawable mDrawableUp = null;
    /**
     * Snackbar registered by callers through setSnackbar; dismissSnackBar clears it.
     */
    private Snackbar mSnackbar = null;
    /**
     * The progress dialog most recently shown through showDismissProgressDialogFragment.
     */
    private ProgressDialogFragment mProgressDialogFragment = null;

    /**
     * Subclasses can override either theme id; onCreate picks one of the two.
     */
    protected int getDarkThemeId() {
        return R.style.AppTheme_Dark;
    }

    protected int getLightThemeId() {
        return R.style.AppTheme;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so subclasses must not touch views in restoreInstanceState.
        restoreInstanceState(savedInstanceState);
        CustomApplication application = (CustomApplication) getApplicationContext();
        Log.d("mydna","onCreate: theme = " + application.getColorTheme());
        // Only the exact string "dark" selects the dark theme; null or any other value falls back
        // to the light theme. The theme is set before setContentView so the inflated views pick it
        // up.
        if("dark".equals(application.getColorTheme()))
            setTheme(getDarkThemeId());
        else
            setTheme(getLightThemeId());
        // Every later step needs these views, so this order must hold: the toolbar setup needs
        // R.id.tbar, and setViewColors needs the toolbar and the optional views.
        setContentView(getLayoutResId());
        setupToolbar();
        ActionBar actionBar = this.getSupportActionBar();
        setupActionBar(actionBar);
        // Runs last, so subclass overrides see the action bar already configured.
        setViewColors();
    }

    /**
     * Subclasses receive the savedInstanceState passed to onCreate, which is null on a fresh
     * start.
     */
    protected abstract void restoreInstanceState(@Nullable Bundle savedInstanceState);

    /**
     * The layout must contain a Toolbar with id tbar, and its content is filled in before it
     * becomes the support action bar.
     */
    protected void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tbar);
        setToolbarContent(toolbar);
        this.setSupportActionBar(toolbar);
    }

    /**
     * Convenience overload with no dismiss listener.
     */
    public void showDismissProgressDialogFragment(boolean show){
        showDismissProgressDialogFragment(show, null);
    }
    /**
     * Does nothing while the activity is inactive, so no fragment transaction is attempted after
     * it stops.
     */
    public void showDismissProgressDialogFragment(boolean show, DialogInterface.OnDismissListener onDismissListener){
        if(!isActive()) return;

        // Dismisses any dialog shown earlier before showing a new one, so repeated calls with
        // show=true do not stack dialogs; show=false only dismisses.
        if(mProgressDialogFragment!=null) mProgressDialogFragment.dismiss();

        if(show) {
            mProgressDialogFragment = ProgressDialogFragment.newInstance(onDismissListener);
            mProgressDialogFragment.show(getSupportFragmentManager(), "progress");
        }
    }

    /**
     * Null-safe because getSupportActionBar can return null.
     */
    protected void toggleActionBarHomeEnabled(ActionBar actionBar, boolean enabled){
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * Enables the up arrow, hides the default title and lets refreshBackButton install the arrow
     * drawable.
     */
    protected void setupActionBar(ActionBar actionBar) {
        if(actionBar != null) {
            toggleActionBarHomeEnabled(actionBar, true);
            actionBar.setDisplayShowTitleEnabled(false);
            refreshBackButton(actionBar);
        }
    }

    /**
     * The logo is loaded with Glide only when the toolbar layout contains image_logo; toolbars
     * without it are left as they are.
     */
    protected void setToolbarContent(@NonNull Toolbar toolbar) {
        ImageView imageviewLogo = (ImageView) toolbar.findViewById(R.id.image_logo);
        if(imageviewLogo != null) {
            CustomApplication application = (CustomApplication)getApplicationContext();

            Glide.with(this).load(R.drawable.mydna_logo_white).into(imageviewLogo);
        }
    }

    /**
     * Colors the status bar and toolbar blue, and the title white when text_title exists. The
     * toolbar has no null check, so every layout using this base needs tbar, while text_title and
     * fab are optional.
     */
    protected void setViewColors(){
        CustomApplication application = (CustomApplication)getApplicationContext();
        int statusBarColor = ContextCompat.getColor(this, R.color.colorDnaBlue);
        getWindow().setStatusBarColor(statusBarColor);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.tbar);
        TextView title = (TextView) findViewById(R.id.text_title);
        if(title != null) title.setTextColor(ContextCompat.getColor(this, android.R.color.white));

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDnaBlue));

        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
        if(fab != null){
            fab.setImageTintList(ColorStateList.valueOf(ColorUtils.getNavigationTextColor(this)));
                fab.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getSelectedColor(this)));
        }
    }

    @Override
    protected void onStop() {
        CustomApplication application = (CustomApplication)getApplication();

        super.onStop();
    }

    /**
     * Subclasses override this to change or remove the up-arrow drawable.
     */
    protected void refreshBackButton(@NonNull ActionBar actionBar) {
        actionBar.setHomeAsUpIndicator(getDrawableUp());
    }
    /**
     * Empty default, so the clear-data path in onGetUserProfileSuccess restarts nothing unless a
     * subclass overrides this.
     */
    protected void restartActivity(){};

    /**
     * The tinted arrow is built once per activity instance, so it keeps the navigation text color
     * from its first use.
     */
    protected Drawable getDrawableUp() {
        if (mDrawableUp == null) {
            mDrawableUp = Utils.getDrawable(this, R.drawable.ic_left_arrow, ColorUtils.getNavigationTextColor(this));
        }
        return mDrawableUp;
    }

    public CoordinatorLayout getCoordinateLayout(){
        return (CoordinatorLayout) findViewById(R.id.coordinatorlayout);
    }

    /**
     * Replaces the stored reference without dismissing any snackbar already held.
     */
    public void setSnackbar(Snackbar snackbar){
        mSnackbar = snackbar;
    }

    /**
     * Dismisses only while the activity is active, and drops the reference so a second call does
     * nothing.
     */
    public void dismissSnackBar(){
        if(isActive() && mSnackbar != null) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    public Snackbar getSnackbar(){
        return mSnackbar;
    }

    public void setFabDrawableResId(int resId){
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        if(fab != null){
            fab.setImageResource(resId);
        }
    }

    /**
     * A null listener hides the FAB and a non-null one shows it; layouts without a FAB ignore the
     * call.
     */
    public void setFabOnClickListener(View.OnClickListener listener){
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        if(fab != null){
            fab.setOnClickListener(listener);
            fab.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * When the application is not onboarded, starts the onboarding activity with request code 8002
     * and returns false, so the caller can wait for onActivityResult.
     */
    protected boolean checkOnboarded(@NonNull CustomApplication application){
        boolean Onboarded = application.isOnboarded();
        if(!application.isOnboarded())
            startActivityForResult(new Intent(this, DnaOnboardingActivity.class), 8002);
        return Onboarded;
    }


    /**
     * Hides the progress bar whether loading is true or false, and skips this while the activity
     * is inactive.
     */
    @Override
    public void onLoading(boolean loading) {
        if (!isActive()) return;
        Utils.toggleProgressbarVisibility(this, false);
    }

    @Override
    public void onFailed(Integer errorCode, String errorMsg){
        // Hides the progress bar before the active check, and shows the error prompt only while
        // the activity is active.
        Utils.toggleProgressbarVisibility(this, false);
        if(!isActive()) return;
        // The error code and message are formatted into err_server_error_detail, and the prompt is
        // shown with false as its last argument.
        Utils.showPromptDialog(this, getString(R.string.err_server_error_detail, errorCode, errorMsg), false);
    }
    @Override
    protected void onGetUserProfileSuccess(Fragment f, UserProfileResponse userProfileResponse, String errorMessage){
        // insufficient data loaded - inform user, clear data and restart
        if(!isActive()) return;
        // A null fragment or null profile is treated as insufficient data: the alert shows
        // errorMessage, and its yes button clears application data and calls restartActivity.
        if(f == null || userProfileResponse==null) {
            AlertDialog alertDialog = new AlertDialog.Builder(CustomCoordinatorLayoutActivity.this)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                            // Data is cleared through the application context before the restart,
                            // so the restarted screen starts from empty data.
                            CustomApplication application = (CustomApplication) getApplicationContext();
                            Utils.clearData(application);
                            restartActivity();
                        }
                    }).create();

            alertDialog.setMessage(errorMessage);
            alertDialog.show();
            return;
        }

        Log.d("mydna","GetUserProfileCallback f = " + f.getClass().getName());
        // With valid data, only TabHomeFragment reacts, by refreshing its bound dates; other
        // fragments get no further handling.
        if(f instanceof TabHomeFragment){
            ((TabHomeFragment)f).refreshBindingDates();
        }

    }
}
