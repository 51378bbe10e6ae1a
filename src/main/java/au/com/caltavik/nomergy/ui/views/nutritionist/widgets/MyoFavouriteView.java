/*
 * A RowView row using the recipes layout that always shows its favourite icon and its image. With
 * an image URL the parent loads it; without one a circle-cropped local icon is loaded and tinted
 * with the selected colour, and applyColorFilterToImage then retints that icon as selection and
 * drawable state change. mUrl, recorded in setImageUrl, decides which of these two paths applies.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MyoFavouriteView extends RowView {
    /**
     * Null until setImageUrl runs, so the tint logic treats the row as having no URL before then.
     */
    private String mUrl = null;
    private ImageView mFavourite;

    public MyoFavouriteView(Context context) {
        super(context);
    }

    public MyoFavouriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyoFavouriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViewReferences() {
        super.initViewReferences();
        mFavourite = (ImageView) this.findViewById(R.id.item_recipes_favourite);
        mFavourite.setVisibility(VISIBLE);
        mImage.setVisibility(VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.row_recipes;
    }

    @Override
    protected void applyColorFilterToImage(int color) {
        // Tinting is skipped while a URL image is shown, so a loaded picture is never colour
        // filtered.
        if (TextUtils.isEmpty(mUrl)) {
            if (mImage != null) {                                  //color filter if no url
                Context context = getContext();
                int selectedColor = ColorUtils.getSelectedColor(context);
                int backgroundColour = getItemBackgroundColor();
                int filterColour;
                // The passed colour is used when the row is selected, or when the state list maps
                // the current state to something other than the plain background; for example a
                // pressed state mapped to a highlight uses color, while an unmapped state falls
                // back to backgroundColour and gets the selected colour.
                if (mSelected || (mThisCsl != null && mThisCsl.isStateful()
                        && mThisCsl.getColorForState(getDrawableState(), backgroundColour) != backgroundColour)) {
                    filterColour = color;
                } else {
                    filterColour = selectedColor;
                }
                mImage.setColorFilter(filterColour);
            }
        }

    }

    @Override
    public void setImageUrl(String iconUrl) {
        mUrl = iconUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            super.setImageUrl(iconUrl);
        } else {
            Context context = getContext();
            int selectedColor = ColorUtils.getSelectedColor(context);        //set a tinted cropped drawable when no url
            // The filter is set before loading so the local icon appears already tinted.
            mImage.setColorFilter(selectedColor);
            Glide.with(context).load(R.drawable.nutrition_meal_icon_padded).apply(RequestOptions.circleCropTransform()).into(mImage);
        }
    }
}
