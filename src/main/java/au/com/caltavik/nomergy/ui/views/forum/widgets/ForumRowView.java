/*
 * Renders a forum feed row on top of RowView, adding a username label and a header group that
 * holds it with the avatar. setUserDetails decides whether the header shows and fills only the
 * non-empty values. It routes the avatar through setImageUrl, which first fixes the image size
 * from a dimension resource and then lets the base class start the load. Glide then loads the
 * avatar circle-cropped over a rounded placeholder.
 */
package au.com.caltavik.nomergy.ui.views.forum.widgets;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The ForumRowView shows a forum feed item with an optional user header.
 */
public class ForumRowView extends RowView {

    private CustomTextView mUsername;
    private ViewGroup mUserHeader;

    public ForumRowView(@NonNull Context context) {
        // Passes a null attribute set, so this constructor ends in the two-argument super
        // constructor.
        this(context, null);
    }

    public ForumRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumRowView(@NonNull Context context, @Nullable AttributeSet attrs,
        @AttrRes int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override protected int getLayoutResId() {
        return R.layout.row_forum;
    }

    @Override protected void initViewReferences() {
        super.initViewReferences();
        mUsername = findViewById(R.id.forum_username);
        mUserHeader = findViewById(R.id.forum_user_header);
    }


    @Override protected void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        // mUsername is null until initViewReferences assigns it, so earlier color changes skip it.
        if (mUsername != null) {
            mUsername.setTextColor(color);
        }
    }

    /**
     * The body is empty, so no color filter reaches the avatar.
     */
    @Override protected void applyColorFilterToImage(int color) {
    }

    /**
     * The header is hidden only when both values are null or empty. Otherwise the header is shown
     * and each non-empty value is applied on its own.
     */
    public void setUserDetails(String username, String userImageUrl) {

        if (TextUtils.isEmpty(username) && TextUtils.isEmpty(userImageUrl)) {
            mUserHeader.setVisibility(View.GONE);
            return;
        }

        mUserHeader.setVisibility(View.VISIBLE);

        // An empty username leaves whatever text mUsername already holds.
        if (!TextUtils.isEmpty(username)) {
            mUsername.setText(username);
        }

        if (!TextUtils.isEmpty(userImageUrl)) {
            setImageUrl(userImageUrl);
        }
    }

    @Override public void setImageUrl(String url) {
        ViewGroup.LayoutParams params = mImage.getLayoutParams();
        // getDimension returns pixels as a float and the cast truncates, so 48.75 becomes 48;
        // width and height both take that value before the base load runs.
        params.width = (int) getContext().getResources().getDimension(R.dimen.forum_feed_image_size);
        params.height = (int) getContext().getResources().getDimension(R.dimen.forum_feed_image_size);
        super.setImageUrl(url);
    }

    @Override protected void loadImageUrlWithGlide(@NonNull Context context, @NonNull String url) {
        // The rounded avatar placeholder shows until loading ends, and then the image is cropped
        // into a circle.
        Glide.with(context).load(url).apply(new RequestOptions()
            .placeholder(R.drawable.ic_avatar_rounded))
            .apply(RequestOptions.circleCropTransform()).into(mImage);
    }
}
