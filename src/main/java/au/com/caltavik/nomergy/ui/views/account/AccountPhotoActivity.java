/*
 * Photo screen for the account, which supplies an AccountPhotoFragment created with the rounded
 * flag set as its content.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.support.v4.app.Fragment;

import au.com.caltavik.nomergy.ui.views.PhotoActivity;

public class AccountPhotoActivity extends PhotoActivity {

    @Override
    protected Fragment newFragmentInstance() {
        return AccountPhotoFragment.newInstance(true);
    }
}
