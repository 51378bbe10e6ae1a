package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

/**
 * Button-like row: it turns to the selected colour while pressed or selected, with its text and
 * icon in the navigation text colour. At rest the icon takes the selected colour.
 */
public class CustomItem extends RowView {

    /**
     * Set while RowView's constructor runs, so it has no initializer that would reset it
     * afterwards.
     */
    private Drawable mImageSelected;

    public CustomItem(Context context) {
        this(context, null);
    }

    public CustomItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_custom;
    }

    /**
     * Reads the image a second time for the highlighted copy, so each tint goes on its own
     * drawable instance.
     */
    @Override
    protected Drawable processTypeArrayForImage(TypedArray typedArray) {
        Drawable image = typedArray.getDrawable(R.styleable.RowView_row_image);
        if (image != null) {
            mImageSelected = Utils.getDrawable(typedArray.getDrawable(R.styleable.RowView_row_image).mutate(),
                    ColorUtils.getNavigationTextColor(getContext()));
        }
        return image;
    }

    /**
     * The base class shows the image tinted in the navigation colour; at rest it takes the
     * selected colour instead.
     */
    @Override
    protected void setViewsColor(Drawable image) {
        super.setViewsColor(image);
        if (image != null) {
            mImageSrc = Utils.getDrawable(image.mutate(), ColorUtils.getSelectedColor(getContext()));
            mImage.setImageDrawable(mImageSrc);
        }
    }

    @Override
    protected boolean getEnableColorChange() {
        return true;
    }

    /**
     * Left empty so that no colour filter is drawn over the pre-tinted icons.
     */
    @Override
    protected void applyColorFilterToImage(int stateColor) {

    }

    @Override
    protected void onDrawableStateChanged() {
        // The base class sets container and text colours before the icon is chosen below.
        super.onDrawableStateChanged();

        if (mImageSelected == null || mImageSrc == null) {
            return;
        }
        int defaultColor = getItemBackgroundColor();
        boolean highlighted = mSelected
                || (mThisCsl != null && mThisCsl.getColorForState(getDrawableState(), defaultColor) != defaultColor);
        mImage.setImageDrawable(highlighted ? mImageSelected : mImageSrc);
    }
}
