/*
 * A list row built on RowView that uses its own article layout, keeps the base image shown and
 * untinted, and shows or hides a favourite icon and three feature icons. The four icon fields are
 * set only in initViewReferences, so the two setters depend on it having run.
 */
package au.com.caltavik.nomergy.ui.views.guru.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

public class GuruListRowView extends RowView {
    private ImageView mFavourite;

    private ImageView mFeatureAudio;
    private ImageView mFeatureVideo;
    private ImageView mFeatureText;


    public GuruListRowView(Context context) {
        this(context, null);
    }

    public GuruListRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuruListRowView(Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.row_guru_article;
    }

    @Override
    protected void initViewReferences() {
        // The base lookups run before this class adds its own four icon lookups.
        super.initViewReferences();

        mFavourite = (ImageView)findViewById(R.id.item_favourite);
        mFeatureAudio = (ImageView)findViewById(R.id.item_feature_audio);
        mFeatureVideo = (ImageView)findViewById(R.id.item_feature_video);
        mFeatureText = (ImageView)findViewById(R.id.item_feature_text);
    }


    @Override
    protected void setViewsColor(Drawable drawable) {
        // The base colouring runs first, and then mImage is made visible and its colour filter is
        // removed, so the image ends up shown untinted whatever the base did to it.
        super.setViewsColor(drawable);

        mImage.setVisibility(VISIBLE);
        mImage.clearColorFilter();
    }

    public void setFavourite(boolean favourite) {
        mFavourite.setVisibility(favourite ? VISIBLE : GONE);
    }

    /**
     * Video takes priority over audio, and text is independent of both. For example, hasVideo=true
     * and hasAudio=true shows only the video icon, while hasVideo=false and hasAudio=true shows
     * the audio icon.
     */
    public void setFeatures(boolean hasVideo, boolean hasAudio, boolean hasText) {
        mFeatureVideo.setVisibility(hasVideo ? VISIBLE : GONE);
        mFeatureAudio.setVisibility(hasAudio && !hasVideo ? VISIBLE : GONE);
        mFeatureText.setVisibility(hasText ? VISIBLE : GONE);
    }
}
