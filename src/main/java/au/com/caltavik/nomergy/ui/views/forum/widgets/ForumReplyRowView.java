/*
 * Renders one forum reply on top of RowView, adding a body text and an image grid to the title,
 * caption and avatar views that come from the base class. setData fills all of them in one call:
 * it converts the body from HTML where it can and attaches a three-column grid adapter for any
 * image URLs. The avatar loads through Glide as a circle-cropped image, and text color changes
 * reach the body as well as the base views.
 */
package au.com.caltavik.nomergy.ui.views.forum.widgets;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.viewmodels.ForumImageAdapter;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * The ForumReplyRowView shows a single forum reply with its author, body and attached images.
 */
public class ForumReplyRowView extends RowView {
    private CustomTextView mBody;
    private RecyclerView mImageContainer;

    public ForumReplyRowView(@NonNull Context context) {
        super(context);
    }

    public ForumReplyRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumReplyRowView(@NonNull Context context, @Nullable AttributeSet attrs,
        @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected int getLayoutResId() {
        return R.layout.row_forum_reply;
    }

    @Override protected void initViewReferences() {
        super.initViewReferences();
        mBody = findViewById(R.id.reply_body);
        mImageContainer = findViewById(R.id.reply_image_container);
    }


    @Override protected void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        // mBody stays null until initViewReferences assigns it, so a color set before then reaches
        // only the base views.
        if (mBody != null) {
            mBody.setTextColor(color);
        }
    }

    /**
     * The body is empty, so no color filter reaches the avatar image.
     */
    @Override protected void applyColorFilterToImage(int color) {
    }

    @Override protected void loadImageUrlWithGlide(@NonNull Context context, @NonNull String url) {
        // Shows the rounded avatar placeholder until the URL loads, then crops the result into a
        // circle in mImage.
        Glide.with(context).load(url).apply(new RequestOptions()
            .placeholder(R.drawable.ic_avatar_rounded))
            .apply(RequestOptions.circleCropTransform()).into(mImage);
    }

    public void setData(View.OnClickListener lister,String title, String timestampCaption,
        String userImageUrl, String body, @Nullable List<String> imageUrls) {

        setTitle(title);
        setCaptionText(timestampCaption);
        setImageUrl(userImageUrl);

        CharSequence spanned = Utils.getHtmlFromString(body);
        // Falls back to the raw body text when the HTML conversion returns null.
        mBody.setText(spanned == null ? body : spanned);

        if (imageUrls != null) {
            // Three spans per row, filled top to bottom: five URLs give a row of three and a row
            // of two.
            mImageContainer.setLayoutManager(new GridLayoutManager(getContext(), 3,
                GridLayoutManager.VERTICAL, false));
            mImageContainer.setHasFixedSize(false);
            mImageContainer.setAdapter(new ForumImageAdapter(lister,imageUrls));
        }
    }
}
