/*
 * Base dialog-styled activity that hosts a photo fragment, supplied by subclasses, in
 * R.id.container. Its toolbar and colour hooks are left empty. onResume shows a prompt whenever
 * the system's always-finish-activities setting is on.
 */
package au.com.caltavik.nomergy.ui.views;

import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;

/**
 * A base class for implementing photo upload
 *
 */

public abstract class PhotoActivity extends CustomCoordinatorLayoutActivity {

    @Override
    @LayoutRes
    protected int getLayoutResId(){
        return R.layout.activity_photo;
    }

    @Override
    @StyleRes
    protected int getDarkThemeId(){
        return R.style.DialogStyle_Dark;
    }

    @Override
    @StyleRes
    protected int getLightThemeId(){
        return R.style.DialogStyle;
    }

    @Override
    protected void setToolbarContent(@NonNull final Toolbar toolbar) {

    }

    @Override
    protected void setViewColors() {

    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on first creation only; on recreation the container keeps the restored
        // fragment instead of a new instance from newFragmentInstance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, newFragmentInstance()).commit();
        }
    }

    /**
     * Called only on first creation; the returned fragment fills R.id.container.
     */
    protected abstract Fragment newFragmentInstance();

    /**
     * Left empty, so nothing is restored at activity level; the picked photo path is restored by
     * the fragment itself.
     */
    @Override
    protected void restoreInstanceState(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the global setting, defaulting to 0 when it is absent; any non-zero value triggers
        // the prompt.
        int value = android.provider.Settings.Global.getInt(getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        Log.d("app", "ALWAYS_FINISH_ACTIVITIES = "+value);
        if (value != 0){
            Utils.showPromptDialog(PhotoActivity.this, R.string.err_always_finish_activity, true);
        }

    }

}
