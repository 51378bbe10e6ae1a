/*
 * Drives a TextureView preview with the legacy android.hardware.Camera API, holding the camera
 * only between onResume, once permission is granted, and onPause. The preview starts from
 * whichever happens last: the surface texture becoming available, or openCamera finding the
 * texture already available. The host activity calls takePicture and switchFrontRear; the JPEG
 * callback writes the bytes and ends the activity. mCamera is the shared state: null means no
 * camera is open, and each path that uses the camera checks it first.
 */
package au.com.caltavik.nomergy.ui.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera preview of CameraActivity. takePicture saves a JPEG in the app cache directory and
 * finishes the activity with RESULT_OK and the file path as "EXTRA_IMAGE_URL". The arguments may
 * ask for a round preview ("EXTRA_CAMERA_ISROUND"), for avatars; the saved picture is the whole
 * frame either way.
 */
public class CameraFragment extends Fragment {

    /**
     * Stored in the arguments next to the caller's own extras, so the two travel in one bundle.
     */
    private static final String ARG_FRONT_SUPPORTED = "arg-front-supported";
    private static final String EXTRA_CAMERA_ISROUND = "EXTRA_CAMERA_ISROUND";
    /**
     * Matched in onRequestPermissionsResult to pick out this fragment's own permission request.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 8010;

    private TextureView mPreview;
    /**
     * Null before the first onResume, after onPause or releaseCamera, and when opening failed.
     */
    private Camera mCamera = null;
    /**
     * Chooses the facing openCamera looks for. It starts on the rear camera and only
     * switchFrontRear changes it; it is not restored, so a recreated fragment starts on the rear
     * camera again.
     */
    private boolean mFacingFront = false;
    private boolean mFrontSupported = false;
    private boolean mIsRound = false;
    /**
     * Set by the permission result and read by the next onResume, which then shows the prompt
     * instead of asking again.
     */
    private boolean mPermissionDenied = false;

    /**
     * @param bundle         the caller's camera bundle, may be null; only EXTRA_CAMERA_ISROUND is read
     * @param frontSupported whether switchFrontRear may change to a front camera
     */
    public static CameraFragment newInstance(@Nullable Bundle bundle, boolean frontSupported) {
        CameraFragment fragment = new CameraFragment();
        // Copying the bundle keeps the putBoolean below from writing into the caller's bundle.
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        args.putBoolean(ARG_FRONT_SUPPORTED, frontSupported);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mFrontSupported = args.getBoolean(ARG_FRONT_SUPPORTED, false);
            mIsRound = args.getBoolean(EXTRA_CAMERA_ISROUND, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        mPreview = view.findViewById(R.id.camera_preview);
        if (mIsRound) {
            // The preview is clipped to the largest circle centred in it.
            mPreview.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // For a 1080 x 1440 view: size is 1080, left is 0 and top is 180, so the oval
                    // spans (0, 180) to (1080, 1260).
                    int size = Math.min(view.getWidth(), view.getHeight());
                    int left = (view.getWidth() - size) / 2;
                    int top = (view.getHeight() - size) / 2;
                    outline.setOval(left, top, left + size, top + size);
                }
            });
            mPreview.setClipToOutline(true);
        }
        mPreview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Covers the case where openCamera ran before the texture existed and so could not
                // start the preview itself.
                startPreview();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the surface texture itself; the
                // preview is stopped first so the camera does not draw into it after that.
                if (mCamera != null) {
                    mCamera.stopPreview();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        return view;
    }

    /**
     * Opens the camera once the CAMERA permission is granted, asking for it first. After a refusal
     * a prompt explains it and closes the activity as cancelled.
     */
    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        // No context means the fragment is not attached, so neither the permission check nor the
        // camera can run.
        if (context == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (mPermissionDenied) {
            Utils.showPromptDialog(this, R.string.err_camera_permission, false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishWithResult(Activity.RESULT_CANCELED, null);
                }
            });
        } else {
            // The answer arrives in onRequestPermissionsResult, and onResume runs again after the
            // permission dialog closes, which then opens the camera or shows the prompt.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // A grant is acted on by onResume, which follows; a refusal is shown there too.
            mPermissionDenied = grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPause() {
        // Released before the fragment pauses; the next onResume opens it again through
        // openCamera.
        releaseCamera();
        super.onPause();
    }

    /**
     * Captures a picture with the open camera. Without one (no permission yet, or the camera
     * failed to open) the progress shown by the activity is hidden and nothing is taken.
     */
    public void takePicture() {
        if (mCamera == null) {
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            return;
        }
        // The shutter and raw callbacks are null, so only the JPEG callback runs, with the encoded
        // bytes.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                savePicture(data);
            }
        });
    }

    /**
     * Switches between the rear and the front camera, when a front one exists.
     */
    public void switchFrontRear() {
        if (!mFrontSupported) {
            return;
        }
        // Toggled before the release so that openCamera looks for the new facing. If no camera has
        // that facing, the device's default camera is opened instead.
        mFacingFront = !mFacingFront;
        releaseCamera();
        openCamera();
    }

    private void openCamera() {
        // Repeated calls, such as a second onResume while the camera is still open, do nothing.
        if (mCamera != null) {
            return;
        }
        int cameraId = findCameraId(mFacingFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        try {
            // Without a camera of the wanted facing, the device's default one is used.
            mCamera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        } catch (RuntimeException e) {
            // Camera.open throws a RuntimeException when the camera is in use or cannot be
            // reached, and mCamera then stays null.
            Log.e("mydna", "openCamera failed", e);
            mCamera = null;
        }
        if (mCamera == null) {
            return;
        }
        // The default camera's id is not known here, so its orientation is left unchanged.
        if (cameraId >= 0) {
            setOrientation(cameraId);
        }
        // Starts the preview now when the texture is already available, for example after a switch
        // or a resume; otherwise onSurfaceTextureAvailable starts it later.
        if (mPreview != null && mPreview.isAvailable()) {
            startPreview();
        }
    }

    private void startPreview() {
        // Reached from two paths, so it waits until both the camera and the texture are ready.
        if (mCamera == null || mPreview == null || !mPreview.isAvailable()) {
            return;
        }
        try {
            mCamera.setPreviewTexture(mPreview.getSurfaceTexture());
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e("mydna", "startPreview failed", e);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Returns the index of the first camera with the given facing, or -1 when there is none; that
     * index is what Camera.open takes.
     */
    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns the preview and the saved JPEG upright for the current display rotation.
     */
    private void setOrientation(int cameraId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Display rotation ROTATION_0 keeps 0 degrees.
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int displayOrientation;
        int pictureRotation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so its rotation is compensated the other way.
            displayOrientation = (360 - (info.orientation + degrees) % 360) % 360;
            pictureRotation = (info.orientation - degrees + 360) % 360;
        } else {
            displayOrientation = (info.orientation - degrees + 360) % 360;
            pictureRotation = (info.orientation + degrees) % 360;
        }
        mCamera.setDisplayOrientation(displayOrientation);
        Camera.Parameters parameters = mCamera.getParameters();
        // The rotation only takes effect once the parameters are written back by setParameters.
        parameters.setRotation(pictureRotation);
        mCamera.setParameters(parameters);
    }

    private void savePicture(byte[] data) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // A millisecond timestamp in the name keeps successive pictures from overwriting each
        // other in the cache directory.
        File picture = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(picture);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            Log.e("mydna", "savePicture failed", e);
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(this, R.string.err_camera_picture, false);
            return;
        } finally {
            // Runs on both the success path and the failure path, so the stream is closed either
            // way.
            Utils.closeStream(out);
        }

        // Only reached after the bytes were written and flushed without error.
        Intent result = new Intent();
        result.putExtra("EXTRA_IMAGE_URL", picture.getAbsolutePath());
        finishWithResult(Activity.RESULT_OK, result);
    }

    private void finishWithResult(int resultCode, @Nullable Intent data) {
        Activity activity = getActivity();
        // The picture callback can fire after the fragment has left its activity, so there may be
        // no activity left to finish.
        if (activity != null) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }
}
