/*
 * Styles a text view to look like a bordered input field, with colors from ColorUtils and sizes
 * from dimension resources. Each constructor first lets the framework apply any XML attributes and
 * then applies the same styling, so the styling holds whether the view is built in code or
 * inflated from a layout. Text, hint, link and highlight colors, the background and the padding
 * set here replace any values the layout gave for them.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

public class CustomSpinnerView extends AppCompatTextView {

    public CustomSpinnerView(Context context) {
        super(context);
        updateTextColor(context);
    }

    public CustomSpinnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateTextColor(context);
    }

    public CustomSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateTextColor(context);
    }

    /**
     * Besides the colors, this replaces the background with a border drawable in the selected
     * color and resets all four paddings. Because it runs after the super constructor, it wins
     * over those XML attributes.
     */
    private void updateTextColor(@NonNull Context context) {
        setLinkTextColor(ColorUtils.getTextColor(context));

        int borderSize = context.getResources().getDimensionPixelOffset(R.dimen.border_size);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.text_spacing);

        int paddingEnd = context.getResources().getDimensionPixelOffset(R.dimen.text_padding);
        int editSideMargin = context.getResources().getDimensionPixelOffset(R.dimen.edit_padding);
        int cornerSize = getResources().getDimensionPixelOffset(R.dimen.edit_corner_radius);

        setTextColor(ColorUtils.getTextColor(context));
        setHintTextColor(ColorUtils.getHintColor(context));

        setHighlightColor(ColorUtils.getSelectedColor(context));

        setBackground(Utils.getEditTextBorder(ColorUtils.getSelectedColor(context), borderSize, cornerSize));
        // Left padding comes from edit_padding and right padding from text_padding, while top and
        // bottom both use text_spacing.
        setPadding(editSideMargin, padding, paddingEnd, padding);
    }
}
