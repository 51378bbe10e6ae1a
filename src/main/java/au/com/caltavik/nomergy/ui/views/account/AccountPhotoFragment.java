/*
 * Photo fragment for the account screen. The factory always stores ARG_IS_ROUND as true, and
 * confirming a photo returns the saved picture's file path to the activity that started this one.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.PhotoFragment;

public class AccountPhotoFragment extends PhotoFragment {

    public static AccountPhotoFragment newInstance(boolean isRounded) {

        AccountPhotoFragment fragment = new AccountPhotoFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ROUND, true);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onPhotoOkClicked(@NonNull CustomCoordinatorLayoutActivity _activity) {

        // mPictureFilePath goes back under "EXTRA_IMAGE_URL" with RESULT_OK. finish() then closes
        // the activity, which delivers that result to whoever started it for a result.
        Intent data = new Intent();
        data.putExtra("EXTRA_IMAGE_URL", mPictureFilePath);
        _activity.setResult(Activity.RESULT_OK, data);
        _activity.finish();
    }
}
