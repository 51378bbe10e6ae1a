/*
 * A selectable option card: a RowView with an extra dietary text whose card background and text
 * colour follow selection and drawable state. A null or empty URL falls back to a circle-cropped
 * local icon tinted with the text colour; setViewsColor resets the image to that fallback by
 * calling setImageUrl(null), and applyColorFilterToImage is left empty so that tint is not
 * replaced. onDrawableStateChanged picks one of three colour schemes each time the state changes.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MyoOptionView extends RowView {
    private TextView mDietary;

    public MyoOptionView(Context context) {
        this(context, null);
    }

    public MyoOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyoOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.row_myo_option;
    }

    @Override
    protected void initViewReferences() {
        super.initViewReferences();
        mDietary = (TextView) this.findViewById(R.id.item_myo_dietary);
    }

    @Override
    protected int getItemBackgroundColor() {
        return ColorUtils.getItemBackgroundColor(getContext());
    }

    @Override
    protected void setViewsColor(Drawable handle) {
        super.setViewsColor(handle);
        // Passing null forces the fallback icon, so an image loaded from a URL earlier is replaced
        // whenever colours are reapplied.
        setImageUrl(null);
    }

    @Override
    protected void applyColorFilterToImage(int color) {
    }

    @Override
    public void setImageUrl(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            super.setImageUrl(iconUrl);
        } else {
            Context context = getContext();
            int textColor = ColorUtils.getTextColor(context);
            mImage.setColorFilter(textColor);
            Glide.with(context).load(R.drawable.ic_navigation_nutrition).apply(RequestOptions.circleCropTransform()).into(mImage);
        }
    }

    public void setDietary(String text) {
        mDietary.setText(text);
    }

    @Override
    protected void onDrawableStateChanged() {
        super.onDrawableStateChanged();
        Context context = getContext();
        int backgroundColour = getItemBackgroundColor();
        int selectedColor = ColorUtils.getSelectedColor(context);
        int selectedTextColor = ContextCompat.getColor(context, android.R.color.white);
        int textColor = ColorUtils.getTextColor(context);

        // Selection wins over the state list: a selected card takes the selected colour with white
        // text whatever its pressed state.
        if (mSelected) {                                                   //if the option is selected
            mCard.setCardBackgroundColor(selectedColor);
            mDietary.setTextColor(selectedTextColor);

        } else  if(mThisCsl!=null && mThisCsl.isStateful()){                               //otherwise, apply the state list colour
            // backgroundColour is the fallback for states the list does not name; a different
            // result counts as highlighted and turns the text white, otherwise the normal text
            // colour is used.
            int color = mThisCsl.getColorForState(getDrawableState(), backgroundColour);
            mCard.setCardBackgroundColor(color);
            if (color != backgroundColour) {
                mDietary.setTextColor(selectedTextColor);
            } else {
                mDietary.setTextColor(textColor);
            }
        } else {
            mCard.setCardBackgroundColor(backgroundColour);
            mDietary.setTextColor(textColor);
        }
    }
}
