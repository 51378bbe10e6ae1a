/*
 * Supplies the photo screen with a diary photo fragment, created through
 * DiaryPhotoFragment.newInstance with false as the round flag.
 */
package au.com.caltavik.nomergy.ui.views.diary;

import android.support.v4.app.Fragment;

import au.com.caltavik.nomergy.ui.views.PhotoActivity;

public class DiaryPhotoActivity extends PhotoActivity {
    @Override
    protected Fragment newFragmentInstance() {
        return DiaryPhotoFragment.newInstance(false);
    }
}
