/*
 * A recipe list row built on RowView with the recipes layout, adding a favourite icon, a divider
 * and an optional fixed container background. With an image URL the parent loads it; with none a
 * circle-cropped local icon tinted with the selected colour is shown, and applyColorFilterToImage
 * keeps that tint in step with selection and state. Callers toggle the favourite icon and divider
 * per row and may pin the background with setmBackgroundColor.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.HorizontalDivider;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class NutritionRecipesView extends RowView {
    private String mUrl = null;
    private ImageView mFavourite;
    private LinearLayout mLinearLayoutContainer;
    private HorizontalDivider mDivider;
    /**
     * Null means the parent's computed container colour is used; any value overrides it each time
     * setContainerBackgroundColor runs.
     */
    private Integer mBackgroundColor;

    public NutritionRecipesView(Context context) {
        super(context);
    }

    public NutritionRecipesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NutritionRecipesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.row_recipes;
    }

    @Override
    protected void initViewReferences() {
        super.initViewReferences();
        mFavourite = (ImageView) this.findViewById(R.id.item_recipes_favourite);
        mLinearLayoutContainer = (LinearLayout) this.findViewById(R.id.item_container);
        mDivider = (HorizontalDivider) this.findViewById(R.id.divider);
        mImage.setVisibility(VISIBLE);
    }

    @Override
    protected void applyColorFilterToImage(int color) {
        // No retint while an image URL is set, so loaded pictures keep their own colours.
        if (TextUtils.isEmpty(mUrl)) {
            if (mImage != null) {
                Context context = getContext();
                int selectedColor = ColorUtils.getSelectedColor(context);
                int backgroundColour = getItemBackgroundColor();
                int filterColour;
                // Uses the given colour when selected or when the state list maps the current
                // state away from the plain background, else the selected colour, which matches
                // the fallback tint from setImageUrl.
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
    public void setTag(Object tag) {
        super.setTag(tag);
        // Mirrors the tag onto the favourite icon so handlers on either view read the same object.
        mFavourite.setTag(tag);
    }

    public void showDivider(Boolean showDivider) {
        mDivider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    public void setFavourite(boolean favourite) {
        mFavourite.setVisibility(favourite ? VISIBLE : GONE);
    }

    public void setmBackgroundColor(Integer backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    @Override
    protected void setContainerBackgroundColor(int color) {

        // setmBackgroundColor only stores the value; it takes effect the next time this method
        // runs.
        if (mBackgroundColor == null) {
            super.setContainerBackgroundColor(color);
        } else {
            mLinearLayoutContainer.setBackgroundColor(mBackgroundColor);
        }
    }

    @Override
    public void setImageUrl(String iconUrl) {
        // mUrl is recorded first because applyColorFilterToImage reads it to decide whether to
        // tint.
        mUrl = iconUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            super.setImageUrl(iconUrl);
        } else {
            Context context = getContext();
            int selectedColor = ColorUtils.getSelectedColor(context);//set a tinted cropped drawable when no url
            mImage.setColorFilter(selectedColor);
            Glide.with(context).load(R.drawable.ic_tab_nutrition).apply(RequestOptions.circleCropTransform()).into(mImage);
        }
    }
}
