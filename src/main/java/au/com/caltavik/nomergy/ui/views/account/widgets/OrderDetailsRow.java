/*
 * A RelativeLayout row built entirely in code, with a title on the start side and a value on the
 * end side. Both are bottom-aligned and use the theme colours returned by ColorUtils. Every
 * constructor ends in inflateViews. That method adds the two text views, then reads the XML
 * attributes for an initial title and a bold flag. setItemTitle and setItemValue change the texts
 * afterwards.
 */
package au.com.caltavik.nomergy.ui.views.account.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public class OrderDetailsRow extends RelativeLayout {

    /**
     * Fixed ids that let the title's START_OF rule refer to the value view. They must not clash
     * with other ids inside this row.
     */
    private final static int TITLE_ID = 10001;
    private final static int VALUE_ID = 10002;

    private CustomTextView mItemTitle;
    private CustomTextView mItemValue;

    public OrderDetailsRow(Context context) {
        // With null attributes, obtainStyledAttributes returns only defaults, so the row starts
        // with no title and a normal typeface.
        this(context, null);
    }

    public OrderDetailsRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context, attrs);
    }

    public OrderDetailsRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context, attrs);
    }

    public OrderDetailsRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateViews(context, attrs);
    }

    private void inflateViews(@NonNull Context context, AttributeSet attrs) {

        setBackgroundColor(ColorUtils.getItemBackgroundColor(context));
        int textColor = ColorUtils.getTextColor(context);

        // The value wraps its content and sits against the end edge. The title then gets only the
        // width left at its start, so a long title cannot overlap the value.
        mItemValue = new CustomTextView(context);
        mItemValue.setId(VALUE_ID);
        mItemValue.setTextColor(textColor);
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Keeps a gap of the text_padding dimension between the end of the title and the start of
        // the value.
        valueParams.setMarginStart(context.getResources().getDimensionPixelOffset(R.dimen.text_padding));
        addView(mItemValue, valueParams);

        mItemTitle = new CustomTextView(context);
        mItemTitle.setId(TITLE_ID);
        mItemTitle.setTextColor(textColor);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.START_OF, VALUE_ID);
        addView(mItemTitle, params);

        // Runs last because applying the title text and bold flag needs mItemTitle to exist
        // already.
        processAttributeSet(context, attrs);
    }

    public void setItemTitle(String caption) {
        mItemTitle.setText(caption);
    }

    public void setItemValue(String text) {
        mItemValue.setText(text);
    }


    private void processAttributeSet(@NonNull Context context, AttributeSet attrs) {

        Resources.Theme theme = context.getTheme();
        // Both default style arguments are 0, so only attributes set on the element itself and the
        // theme supply values.
        TypedArray titleArray = theme.obtainStyledAttributes(attrs, R.styleable.OrderDetailsRow, 0, 0);
        try {

            String title = (String) titleArray.getText(R.styleable.OrderDetailsRow_orderitem_title);
            if (!TextUtils.isEmpty(title)) {
                setItemTitle(title);
            }
            if (titleArray.getBoolean(R.styleable.OrderDetailsRow_orderitem_bold, false)){
                // Keeps the title's current typeface family and adds bold to it.
                mItemTitle.setTypeface(Typeface.create(mItemTitle.getTypeface(), Typeface.BOLD));
            }
        } finally {
            // Recycled in finally so the TypedArray goes back to the pool even if reading an
            // attribute throws.
            titleArray.recycle();
        }
    }

}
