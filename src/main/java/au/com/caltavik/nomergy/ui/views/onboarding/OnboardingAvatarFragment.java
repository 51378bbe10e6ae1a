/*
 * Supplies the layout, view ids and profile field that OnboardingPhotoFragment works through for
 * the avatar. The preview is drawn from the inherited mImageUrl, and the same field is written
 * back to the profile's avatar path.
 */
package au.com.caltavik.nomergy.ui.views.onboarding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.ui.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Optional avatar photo step. Validation always passes, and the next button uses the skip label.
 * The avatar is captured and previewed round.
 */
public class OnboardingAvatarFragment extends OnboardingPhotoFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_avatar;
    }

    @Override
    protected int getImageViewId() {
        return R.id.obaf_image;
    }

    @Override
    protected int getCameraButtonId() {
        return R.id.obaf_camera;
    }

    @Override
    protected int getGalleryButtonId() {
        return R.id.obaf_gallery;
    }

    @Override
    protected boolean isPreviewRound() {
        return true;
    }

    @Override
    public boolean validateInputAndShowError() {
        return true;
    }

    @Override
    protected void setViewColor(@NonNull View v) {

    }

    @Override
    protected String retrieveImageUrlFromProfile(@NonNull Profile profile) {
        return profile.getAvatarPath();
    }

    /**
     * Both branches use the circle-crop transform, so the placeholder icon keeps the round shape
     * of a real photo.
     */
    @Override
    protected void drawableImageAndBorder(@NonNull View v) {
        Context context = getContext();
        // The view is looked up by getImageViewId(), so v must be the root inflated from
        // getLayoutResId(), or the lookup gives null.
        ImageView imageView = v.findViewById(getImageViewId());
        // With no image chosen yet, including when mImageUrl is null, the bundled ic_avatar
        // drawable is shown instead.
        if (TextUtils.isEmpty(mImageUrl)) {
            Glide.with(context).load(R.drawable.ic_avatar).apply(RequestOptions.circleCropTransform()).into(imageView);
        } else {
            Glide.with(context).load(mImageUrl).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }

    @Override
    public void storeDataToProfile(@NonNull Profile profile) {
        // An empty URL leaves the profile's existing avatar as it is rather than clearing it.
        if (!TextUtils.isEmpty(mImageUrl)) profile.setAvatarPath(mImageUrl);
    }

    @Override
    protected int getNextStepButtonString(){
        return R.string.onboarding_next_skip;
    }
}
