/*
 * Base fragment for choosing, compressing and previewing a photo before a subclass acts on it. The
 * camera button starts CameraActivity for result 8003, while the gallery button asks for storage
 * permission and opens the gallery once it is granted. Each returned image goes through
 * onDataReceived into a PhotoCompressionTask, whose listener stores the compressed path in
 * mPictureFilePath and draws it with Glide. OK hands off to onPhotoOkClicked only when a path
 * exists; otherwise, like Cancel, it finishes the host with RESULT_CANCELED. mPictureFilePath
 * survives recreation through saved state, and a photo URL from the host's intent is previewed
 * until a new photo is chosen.
 */
package au.com.caltavik.nomergy.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.PhotoCompressionTask;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * A base class for implementing the photo upload.
 *
 */

public abstract class PhotoFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback{
    /**
     * Each id must exist in fragment_photo, because onCreateView sets a click listener on every
     * one without checking.
     */
    private static final int[] BUTTONS_RES_ID = new int[]{
            R.id.photo_camera,
            R.id.photo_gallery,
            R.id.photo_ok,
            R.id.photo_cancel,
    };
    public static String ARG_PHOTO_PHOTO="arg-photo-url";
    public static String ARG_IS_ROUND="arg-is-round-photo";

    /**
     * Set first to the raw image source, then replaced by the compressed file path; a non-empty
     * value is what lets OK call onPhotoOkClicked.
     */
    protected String mPictureFilePath = null;
    /**
     * Photo URL read from the host intent's ARG_PHOTO_PHOTO extra; it is only used for the initial
     * preview.
     */
    protected String mPictureFilePathFormAccountBasics = null;
    protected boolean mIsRoundImge = false;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 8006 is treated as the storage-permission result. The gallery opens only when exactly
        // one result came back and it was granted; otherwise a prompt is shown.
        if (requestCode == 8006){
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Utils.LaunchGalleryForImage(this);
            }else{
                Utils.showPromptDialog(PhotoFragment.this, R.string.err_storage_permission, false);
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that restoreInstanceState reads, so a chosen path survives recreation.
        outState.putString("EXTRA_CAMERA_BUNDLE", mPictureFilePath);
    }

    protected void restoreInstanceState(Bundle savedInstanceState){
        if (savedInstanceState!=null){
            mPictureFilePath =
                    savedInstanceState.getString("EXTRA_CAMERA_BUNDLE");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreInstanceState(savedInstanceState);
        if (getActivity().getIntent()!=null){
            mPictureFilePathFormAccountBasics = getActivity().getIntent().getStringExtra(ARG_PHOTO_PHOTO);
        }
        if (getArguments() != null){
            mIsRoundImge = getArguments().getBoolean(ARG_IS_ROUND, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);

        final View.OnClickListener mListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final int buttonId = v.getId();
                final Activity parentActivity = getActivity();

                // Clicks are ignored while detached or not resumed, so no activity is started or
                // finished from a paused fragment.
                if (parentActivity == null || !isResumed())
                    return;

                if (buttonId == R.id.photo_camera) {
                    // launch camera
                    Intent i = new Intent(getActivity(), CameraActivity.class);
                    Bundle b = new Bundle();
                    // The camera is always asked for a non-round photo, whatever mIsRoundImge
                    // holds.
                    b.putBoolean("EXTRA_CAMERA_ISROUND", false);
                    i.putExtra("EXTRA_CAMERA_BUNDLE", b);
                    startActivityForResult(i, 8003);
                }
                else if (buttonId == R.id.photo_gallery) {
                    Utils.requestReadStoragePermission(PhotoFragment.this);
                }
                else if (buttonId == R.id.photo_ok) {
                    if (!TextUtils.isEmpty(mPictureFilePath)){
                        onPhotoOkClicked((CustomCoordinatorLayoutActivity) parentActivity);
                    }else{
                        parentActivity.setResult(Activity.RESULT_CANCELED);
                        parentActivity.finish();
                    }
                }
                else if (buttonId == R.id.photo_cancel) {
                    parentActivity.setResult(Activity.RESULT_CANCELED);
                    parentActivity.finish();
                }
            }
        };

        for (int buttonId : BUTTONS_RES_ID)
            view.findViewById(buttonId).setOnClickListener(mListener);

        // The intent photo is shown only when no path was chosen or restored; a restored path is
        // not drawn by this method.
        if (mPictureFilePath == null && mPictureFilePathFormAccountBasics !=null){
            Context context = getContext();
            ImageView ivAvatar = (ImageView) view.findViewById(R.id.photo_image);
            if (mIsRoundImge){
                Glide.with(context)
                        .load(mPictureFilePathFormAccountBasics)
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivAvatar);
            } else{
                Glide.with(context)
                        .load(mPictureFilePathFormAccountBasics)
                        .into(ivAvatar);
            }
        }

        return view;
    }
    protected abstract void onPhotoOkClicked(@NonNull final CustomCoordinatorLayoutActivity parentActivity);

    protected void setDialogTextColor(@NonNull final View dialogView, int textViewId, int color){
        ((CustomTextView) dialogView.findViewById(textViewId)).setTextColor(color);
    }



    @Override
    public void onStart() {
        super.onStart();

        final View view = getView();
        final Context context = getContext();
        ColorUtils.getTextColor(context);
        CustomItem item = (CustomItem) view.findViewById(R.id.photo_camera);
        // The camera item is selected when a camera is available and hidden otherwise; the gallery
        // item is always unselected.
        if (Utils.isCameraAvailable(context))
            item.setSelected(true);
        else
            item.setVisibility(View.GONE);

        item = (CustomItem) view.findViewById(R.id.photo_gallery);
        item.setSelected(false);
    }

    /**
     * The path is stored as soon as the task reports it through onDoInBackgroundComplete;
     * onPostExecute then draws it, and both onPostExecute and onCancelled hide the progress bar.
     */
    private PhotoCompressionTask.TaskListener mTaskListener = new PhotoCompressionTask.TaskListener() {
        @Override
        public void onDoInBackgroundComplete(String filepath) {
            mPictureFilePath = filepath;
        }

        @Override
        public void onPostExecute(String filepath) {
            final View view = getView();
            final Context context = getContext();
            Log.d("app", "PhotoFragment onPostExecute:"+ mPictureFilePath + " / " + context + " / " + view);
            // Context or view is null once the fragment is detached or its view destroyed; the
            // path is still kept and the progress bar still hidden.
            if (context != null && view !=null){
                ImageView ivAvatar = (ImageView)view.findViewById(R.id.photo_image);
                if (mIsRoundImge){
                    Glide.with(context)
                            .load(mPictureFilePath)
                            .apply(RequestOptions.circleCropTransform())
                            .into(ivAvatar);
                }
                else{
                    Glide.with(context)
                            .load(mPictureFilePath).into(ivAvatar);
                }
            }
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
        }

        @Override
        public void onCancelled() {
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), false);
        }
    };

    protected void onDataReceived(String photoUrl){
        final Context context = getContext();
        // Load image
        mPictureFilePath = photoUrl;
        Log.d("app", "PhotoFragment onDataReceived "+mPictureFilePath + " / " + context + " / ");
        // Without a context, no compression runs and no progress bar is shown; the field keeps the
        // raw source.
        if (context !=null){
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity)getActivity(), true);
            PhotoCompressionTask task = new PhotoCompressionTask(context, mPictureFilePath, mTaskListener);
            task.execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("app", "PhotoFragment onActivityResult "+requestCode + "/" + resultCode);
        // 8003 reads the image path from the EXTRA_IMAGE_URL extra, while 8005 takes the Uri
        // string from getData(); any other request code goes to super.
        if (requestCode == 8003){
            if (resultCode == Activity.RESULT_OK && data != null){
                onDataReceived(data.getStringExtra("EXTRA_IMAGE_URL"));
            }
        }
        else if (requestCode == 8005){
            if (resultCode == Activity.RESULT_OK && data != null){
                onDataReceived(data.getData().toString());
            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
