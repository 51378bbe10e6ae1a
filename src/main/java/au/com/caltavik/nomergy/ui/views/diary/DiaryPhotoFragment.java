/*
 * Uploads the picture that the photo screen has taken to the diary service and hands its resulting
 * URL back to the calling screen. When OK is pressed, the progress bar is shown and the file at
 * mPictureFilePath is sent with the application's access token. The single reused callback then
 * either finishes the host activity with RESULT_OK and the first returned URL, or logs the error
 * and shows a server error dialog. A response that has no usable URL is routed into the same
 * failure path.
 */
package au.com.caltavik.nomergy.ui.views.diary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.diary.AddPictureResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.PhotoFragment;

import java.net.HttpURLConnection;

public class DiaryPhotoFragment extends PhotoFragment {
    private final SendPhotoRequestCallback mSendPhotoRequestCallback = new SendPhotoRequestCallback();

    public static DiaryPhotoFragment newInstance(boolean isRound) {
        DiaryPhotoFragment fragment = new DiaryPhotoFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ROUND, false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPhotoOkClicked(@NonNull final CustomCoordinatorLayoutActivity activity) {
        // Shown here and hidden again in the success branch or in onFailure, so each outcome of
        // the upload clears it.
        Utils.toggleProgressbarVisibility(activity, true);
        CustomApplication app = (CustomApplication) activity.getApplicationContext();
        // The call returns before the upload completes; its outcome arrives later through
        // mSendPhotoRequestCallback.
        ApiClient.sendDiaryPhoto("https://diary-api.example", mSendPhotoRequestCallback, app.getAccessToken(), mPictureFilePath);
    }

    private class SendPhotoRequestCallback implements ApiClient.IRequestCallback<AddPictureResponse> {
        @Override
        public void onResponse(AddPictureResponse response) {
            FragmentActivity a = getActivity();
            // If the fragment is detached or not resumed, the response is dropped without hiding
            // the progress bar or reporting anything.
            if (a != null && isResumed()) {
                CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) a;
                // Succeeds only when the first URL in the list is non-empty, e.g. a list holding
                // one blank string falls through to the failure branch.
                if (response != null && response.getUrls() != null && response.getUrls().size() > 0
                        && !TextUtils.isEmpty(response.getUrls().get(0))) {

                    Utils.toggleProgressbarVisibility(activity, false);
                    Intent intent = new Intent();
                    // Only the first URL is returned to the caller, even if the response holds
                    // several.
                    intent.putExtra("EXTRA_IMAGE_URL", response.getUrls().get(0));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // Treating a missing URL as an HTTP 500 reuses the logging, progress-bar and
                    // dialog handling of a real server failure.
                    onFailure(HttpURLConnection.HTTP_INTERNAL_ERROR, null);
                }
            }
        }

        @Override
        public void onFailure(int errorCode, Throwable t) {
            Utils.logError(errorCode, getClass().getName(), t);
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(activity, false);
            Utils.showPromptDialog(DiaryPhotoFragment.this, R.string.err_server_error, false);
        }
    }
}
