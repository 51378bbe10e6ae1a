/*
 * A RowView for purchase options that shows state by swapping between two tinted copies of its row
 * image instead of using a color filter. The image attribute is read twice: one copy is tinted in
 * the selected color for the normal state, the other in the navigation text color for the selected
 * or pressed state. After the base class has recolored background and text, onDrawableStateChanged
 * picks which copy to show. Color change is turned on, so a press switches the background from the
 * top-panel button color to the selected color.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

public class InappPurchaseItem extends RowView {

    public InappPurchaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    public InappPurchaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        // The layout must still provide the child ids that RowView looks up, such as item_title
        // and item_image.
        return R.layout.item_inapp_subs;
    }

    public InappPurchaseItem(Context context) {
        this(context, null);
    }

    /**
     * This initializer runs after the RowView constructor returns, so it clears whatever that
     * constructor's inflateView stored here. The inflateView call in each constructor of this
     * class sets it again.
     */
    private Drawable mImageSelected = null;

    @Override
    protected Drawable processTypeArrayForImage(TypedArray typedArray) {
        Context context = getContext();

        Drawable image = typedArray.getDrawable(R.styleable.RowView_row_image);
        if (image != null) {
            // The normal-state copy is tinted in the selected color.
            mImageSrc = Utils.getDrawable(image.mutate(), ColorUtils.getSelectedColor(context));
            // A second drawable is loaded from the same attribute and mutated, so its
            // navigation-color tint stays apart from mImageSrc.
            mImageSelected = Utils.getDrawable(typedArray.getDrawable(R.styleable.RowView_row_image).mutate(), ColorUtils.getNavigationTextColor(context));
            mImage.setImageDrawable(mImageSrc);
            mImage.setVisibility(View.VISIBLE);
        }

        return image;
    }

    @Override
    protected boolean getEnableColorChange() {
        return true;
    }

    /**
     * Left empty so no color filter is ever set on the image. State is shown by swapping the two
     * pre-tinted drawables instead.
     */
    @Override
    protected void applyColorFilterToImage(int stateColor) {

    }

    @Override
    protected int getItemBackgroundColor() {
        // Default-state background. onDrawableStateChanged also compares against it to tell a
        // pressed row from a released one.
        return ColorUtils.getTopPanelButtonBackgroundColor(getContext());
    }


    @Override
    protected void onDrawableStateChanged() {
        super.onDrawableStateChanged();

        int defaultColor = getItemBackgroundColor();
        int stateColor;

        // Selected takes priority over pressed. When there is no selected copy (no image
        // attribute), the code falls through to the press check.
        if (mSelected && mImageSelected != null) {
            Log.d("mydna", String.format("onDrawableStateChanged %s: mSelected", mTitle.getText()));
            mImage.setImageDrawable(mImageSelected);
        } else if (mThisCsl != null) {
            if (mThisCsl.isStateful()) {
                stateColor = mThisCsl.getColorForState(getDrawableState(), defaultColor);
                // When released, the state color equals the default, so the normal image is
                // re-tinted in the selected color and shown. When pressed, the selected copy is
                // shown. If the two theme colors are equal, a press cannot be told apart and the
                // normal image stays.
                if (stateColor == defaultColor && mImageSrc != null) {
                    Log.d("mydna", String.format("onDrawableStateChanged %s: stateColor == itemBackgroundColor && mImageSrc != null", mTitle.getText()));
                    Context context = getContext();
                    mImageSrc = Utils.getDrawable(mImageSrc.mutate(), ColorUtils.getSelectedColor(context));
                    mImage.setImageDrawable(mImageSrc);
                } else if (stateColor != defaultColor && mImageSelected != null) {
                    Log.d("mydna", String.format("onDrawableStateChanged %s: stateColor != itemBackgroundColor && mImageSelected != null", mTitle.getText()));
                    mImage.setImageDrawable(mImageSelected);
                }
            }
        }
    }
}
