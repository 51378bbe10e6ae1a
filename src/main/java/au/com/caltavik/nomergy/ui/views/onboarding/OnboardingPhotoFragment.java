package au.com.caltavik.nomergy.ui.views.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.PhotoCompressionTask;
import au.com.caltavik.nomergy.ui.views.CameraActivity;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

/**
 * An abstract base class for change photo fragment.
 */
public abstract class OnboardingPhotoFragment extends OnboardingFragment {

    /* region Variables */
    protected String mImageUrl;

    /**
     * Compression callbacks. The background step records the compressed file path and writes it
     * into the profile. The two UI steps hide the progress bar that onDataReceived showed.
     */
    private PhotoCompressionTask.TaskListener mTaskListener = new PhotoCompressionTask.TaskListener() {

        /**
         * {@inheritDoc}
         * @param imageUrl file path of compressed image that is written to storage
         */
        @Override
        public void onDoInBackgroundComplete(String imageUrl) {

            // set image used for uploading
            mImageUrl = imageUrl;
            // mImageUrl is set before storeDataToProfile runs, so the profile update and the later
            // preview redraw both use the new path.
            Profile profile = getProfile();
            if (profile != null) {
                storeDataToProfile(profile);
            }

            Log.d("mydna", "onDoInBackgroundComplete:" + mImageUrl + " | " + imageUrl + " | " + profile);
        }

        /**
         * {@inheritDoc}
         * @param result result of post
         */
        @Override
        public void onPostExecute(String result) {

            // getView() is null once the view has been destroyed, for example if the user left
            // this page while compression ran. The preview is redrawn only when a view exists.
            View view = getView();
            if (view != null) {
                drawableImageAndBorder(view);
            }

            // This cast requires the host activity to be a CustomCoordinatorLayoutActivity.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onCancelled() {

            // Cancellation must also hide the progress bar, or it stays on screen.
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
        }
    };
    /* endregion */

    /* region Abstract methods */

    /**
     * Get the fragment layout resource id
     */
    protected abstract
    @LayoutRes
    int getLayoutResId();

    /**
     * Get the choose from camera button id
     */
    protected abstract int getCameraButtonId();

    /**
     * Get the choose from gallery button id
     */
    protected abstract int getGalleryButtonId();

    /**
     * Get the image view id used for image preview.
     */
    protected abstract int getImageViewId();

    /**
     * Parses image url from the profile.
     */
    protected abstract String retrieveImageUrlFromProfile(@NonNull Profile profile);

    /**
     * Draws the current image and its border into the given root view.
     */
    protected abstract void drawableImageAndBorder(@NonNull View view);

    /**
     * Specifies if the image to be captured should be in circle shape, or not.
     */
    protected abstract boolean isPreviewRound();
    /* endregion */

    /* region Inherited methods */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutResId(), container, false);

        CustomItem button = (CustomItem) view.findViewById(getCameraButtonId());
        button.setOnClickListener(mLaunchCameraListener);
        // The camera button starts selected and the gallery button unselected. This is visual
        // state set once per view creation.
        button.setSelected(true);

        button = (CustomItem) view.findViewById(getGalleryButtonId());
        button.setOnClickListener(mLaunchGalleryListener);
        button.setSelected(false);

        return view;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        // The check runs on every start. GONE removes the camera button from the layout when the
        // device has no camera.
        if (!Utils.isCameraAvailable(getContext())) {

            CustomItem button = (CustomItem) view.findViewById(getCameraButtonId());
            button.setVisibility(View.GONE);
        }

        // When there is no profile, mImageUrl keeps its current value, such as a path set by a
        // finished compression.
        Profile profile = getProfile();
        if (profile != null) {

            mImageUrl = retrieveImageUrlFromProfile(profile);
        }

        // The preview is drawn even when no image url is known, so mImageUrl may be null here.
        drawableImageAndBorder(view);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Request 8006 is the read-storage permission. The gallery opens only when exactly one
        // result comes back and it is granted. Any other outcome, including an empty result array,
        // shows the storage error prompt.
        if (requestCode == 8006) {

            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Utils.LaunchGalleryForImage(this);

            } else {

                Utils.showPromptDialog(this, R.string.err_storage_permission, false);
            }
        } else {

            // Codes this class does not handle go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Compresses the received image in the background.
     *
     * @param filePath file path, e.g. image file path captured by camera
     */
    protected void onDataReceived(String filePath) {

        Log.d("mydna", "onActivityResult " + filePath);

        FragmentActivity activity = getActivity();
        // A null or empty path, or a detached fragment, does nothing. The progress bar is shown
        // only when a task actually starts, so every show is paired with a hide from
        // mTaskListener.
        if (activity != null && !TextUtils.isEmpty(filePath)) {

            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)activity, true);

            // Compression runs asynchronously, and its results arrive through mTaskListener.
            PhotoCompressionTask task = new PhotoCompressionTask(activity, filePath, mTaskListener);
            task.execute();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("mydna", "onActivityResult " + requestCode + "/" + resultCode);

        // 8003 is the request code used by mLaunchCameraListener. CameraActivity returns the
        // captured file path under EXTRA_IMAGE_URL.
        if (requestCode == 8003) {

            // Camera capture image returns a file path.
            if (resultCode == Activity.RESULT_OK && data != null) {

                String filePath = data.getStringExtra("EXTRA_IMAGE_URL");
                // Results that are not RESULT_OK, or that have no data, are ignored.
                onDataReceived(filePath);
            }
        } else if (requestCode == 8005) {

            // Gallery returns an Uri.
            if (resultCode == Activity.RESULT_OK && data != null) {

                // The gallery Uri string is passed on as the path, without conversion to a file
                // path.
                String filePath = data.getData().toString();
                onDataReceived(filePath);
            }
        } else {

            // Other request codes go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Doesn't do anything here. Subclasses may override.
     */
    @Override
    public void readDataFromInput() {

    }
    /* endregion */

    /* region Listeners */
    /**
     * Launches camera from within the app
     */
    private final View.OnClickListener mLaunchCameraListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, CameraActivity.class);

                Bundle bundle = new Bundle();
                // The round flag travels inside a nested Bundle under EXTRA_CAMERA_BUNDLE, not as
                // a top-level extra.
                bundle.putBoolean("EXTRA_CAMERA_ISROUND", isPreviewRound());
                intent.putExtra("EXTRA_CAMERA_BUNDLE", bundle);

                // This request code must match the 8003 check in onActivityResult.
                startActivityForResult(intent, 8003);
            }
        }
    };

    /**
     * Launches gallery to select photo.
     */
    private final View.OnClickListener mLaunchGalleryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // This only requests permission. The gallery is launched from
            // onRequestPermissionsResult once code 8006 is granted.
            Utils.requestReadStoragePermission(OnboardingPhotoFragment.this);
        }
    };
    /* endregion */
}
