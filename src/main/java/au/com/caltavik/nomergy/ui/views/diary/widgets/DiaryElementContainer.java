/*
 * Card-styled compound view that shows a title and a value with optional icons on the left and
 * right. Each constructor inflates its layout into the card, looks up the four child views, then
 * reads element_title and element_highlight from the XML attributes. Highlight mode switches the
 * card background and the text colours, and it also changes where setDrawable places an icon; the
 * setters after that update the child views directly.
 */
package au.com.caltavik.nomergy.ui.views.diary.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public class DiaryElementContainer extends CardView {

    private CustomTextView mTitle;
    private CustomTextView mValue;
    private ImageView mImageLeft;
    private ImageView mImageRight;
    private boolean mHighlight = false;

    public DiaryElementContainer(@NonNull Context context) {
        // Passing null attrs means no XML values are read, so the title keeps its layout text and
        // highlight stays false.
        this (context, null);
    }

    public DiaryElementContainer(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    public DiaryElementContainer(@NonNull Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, attrs);
    }

    private void inflateView(@NonNull Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            Resources resources = getResources();
            // Corner radius and elevation come from dimension resources; compat padding keeps
            // space for the shadow inside the card bounds.
            setRadius(resources.getDimension(R.dimen.card_corner_radius));
            setCardElevation(resources.getDimension(R.dimen.list_divider_height));
            setUseCompatPadding(true);
            inflater.inflate(R.layout.container_diaryelement, this, true);
            mTitle = findViewById(R.id.diaryelement_title);
            mValue = findViewById(R.id.diaryelement_value);
            mImageLeft = findViewById(R.id.ic_icon_left);
            mImageRight = findViewById(R.id.ic_icon_right);

            // Runs after the lookups because it writes to mTitle and mValue.
            processStyledAttributes(context, attrs);
        }
    }

    private void processStyledAttributes(@NonNull Context context, AttributeSet attrs) {
        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DiaryElementContainer, 0, 0);
        try {
            String title = ((String) arr.getText(R.styleable.DiaryElementContainer_element_title));
            // A missing or empty title attribute leaves the layout's own text in place.
            if(!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }

            mHighlight = arr.getBoolean(R.styleable.DiaryElementContainer_element_highlight, false);
        } finally {
            // Recycling in finally frees the TypedArray even if reading an attribute throws.
            arr.recycle();
        }
        if (mHighlight) {
            setCardBackgroundColor(ColorUtils.getSelectedColor(context));
            mTitle.setTextColor(ColorUtils.getNavigationTextColor(context));
            mValue.setTextColor(ColorUtils.getNavigationTextColor(context));
        }
    }

    public void setTitle(String text) {
        mTitle.setText(text);
    }

    public void setValue(String text) {mValue.setText(text);}

    /**
     * GONE frees the icon's space in the layout, whereas the setIconDrawable methods hide with
     * INVISIBLE and keep it.
     */
    public void setMyZoneIconVisible(boolean visible) {
        mImageLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIconDrawableLeft(Drawable icon, boolean visible) {
        mImageLeft.setImageDrawable(icon);
        mImageLeft.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIconDrawableRight(Drawable icon, boolean visible) {
        mImageRight.setImageDrawable(icon);
        mImageRight.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When highlighted the icon sits above the title with extra padding; otherwise it sits to the
     * left of the value.
     */
    public void setDrawable(Drawable icon ) {
        if(mHighlight) {
            mTitle.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            mTitle.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.text_padding));
        } else {
            mValue.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

}
