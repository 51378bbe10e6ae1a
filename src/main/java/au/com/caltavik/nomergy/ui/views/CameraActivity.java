/*
 * Hosts a CameraFragment in R.id.container and wires the shutter and front/rear switch buttons to
 * it. The switch button is hidden when no camera reports front-facing lenses. On first creation,
 * onCreate passes the intent's camera bundle and the front-camera flag into a new fragment; after
 * recreation the fragment manager restores the existing fragment instead. Back and up both finish
 * with RESULT_CANCELED.
 */
package au.com.caltavik.nomergy.ui.views;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

public class CameraActivity extends CustomCoordinatorLayoutActivity {

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    private final View.OnClickListener mButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Ignores clicks once the activity is no longer active, so the fragment is not driven
            // while the activity shuts down.
            if(!isActive()) return;
            // The fragment is looked up on each click instead of being kept in a field, so a
            // fragment restored after recreation is still found.
            CameraFragment cameraFragment = ((CameraFragment) getSupportFragmentManager().findFragmentById(R.id.container));

            if (view.getId() == R.id.camera_button) {
                // Shows the progress bar before the capture starts, so the user sees feedback
                // while the picture is being taken.
                Utils.toggleProgressbarVisibility(CameraActivity.this, true);

                cameraFragment.takePicture();
            }
            else if (view.getId() == R.id.camera_reverse) {
                // Only reachable when a front camera exists, because onCreate attaches this
                // listener to camera_reverse only in that case.
                cameraFragment.switchFrontRear();
            }
        }

    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_camera;
    }

    /**
     * Empty implementation of the base hook, which runs before the content view is set; this
     * activity keeps no state of its own to restore.
     */
    protected void restoreInstanceState(@Nullable Bundle savedInstanceState){}

    @Override
    protected void refreshBackButton(@NonNull ActionBar actionBar) {
        actionBar.setHomeAsUpIndicator(getDrawableUp());
    }

    // Return true if has front camera.
    private boolean isFrontCameraSupported() {
        CameraManager manager;
        manager = (CameraManager)getSystemService(Context.CAMERA_SERVICE);
        try {
            // Scans every camera id and stops at the first one whose LENS_FACING is
            // LENS_FACING_FRONT.
            for(String camID : manager.getCameraIdList()){
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(camID);
                // LENS_FACING can come back null, so the null test comes before the unboxed
                // comparison to avoid a NullPointerException.
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if(facing!=null && facing == CameraCharacteristics.LENS_FACING_FRONT){
                    return true;
                }
            }
        } catch (CameraAccessException e) {
            // A CameraAccessException is logged and treated as no front camera, so the method
            // returns false.
            Log.e("mydna", "===== isFrontCameraSupported", e);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the content view, so the findViewById calls below must come after
        // it.
        super.onCreate(savedInstanceState);
        findViewById(R.id.camera_button).setOnClickListener(mButtonListener);

        // The result both decides whether the switch button is shown and is handed to the
        // fragment.
        boolean canFrontCameraSupported = isFrontCameraSupported();
        if(canFrontCameraSupported) {
            findViewById(R.id.camera_reverse).setOnClickListener(mButtonListener);
        }
        else
            findViewById(R.id.camera_reverse).setVisibility(View.GONE);

        // Adds the fragment only on a fresh start; after recreation the fragment manager already
        // restored one, and replacing it here would discard its state.
        if (null == savedInstanceState) {
            CameraFragment cameraFragment = CameraFragment.newInstance(
                    getIntent().getBundleExtra("EXTRA_CAMERA_BUNDLE"), canFrontCameraSupported);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, cameraFragment)
                    .commit();

        }
    }

    /**
     * Called by the base onCreate after the layout is inflated; it keeps the base toolbar and
     * status-bar coloring, then paints the control bar black and both icons white.
     */
    protected void setViewColors(){
        super.setViewColors();

        int backGroundColor = ColorUtils.getTabBackgroundColor(this);
        int textColor = ColorUtils.getTextColor(this);
        findViewById(R.id.control).setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
        ((ImageView)findViewById(R.id.camera_button)).setColorFilter(ContextCompat.getColor(this, android.R.color.white));
        ((ImageView)findViewById(R.id.camera_reverse)).setColorFilter(ContextCompat.getColor(this, android.R.color.white));
    }
    @Override
    public void onBackPressed() {
        // Sets RESULT_CANCELED before finishing, so a caller using startActivityForResult sees a
        // cancel when the user backs out.
        super.setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar's up arrow through onBackPressed, so up also returns RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home ) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
