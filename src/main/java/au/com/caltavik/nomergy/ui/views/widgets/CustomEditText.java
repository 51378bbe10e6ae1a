/*
 * Each constructor ends in updateTextColor, which takes the link, text, hint and highlight colours
 * from ColorUtils and then draws the bordered background. setDisableStyle later redraws the border
 * in the hint colour.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

/**
 * Edit field in the theme colours, with a border in the selected colour and uneven side padding,
 * matching CustomSpinnerView.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
        updateTextColor(context);
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateTextColor(context);
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateTextColor(context);
    }

    private void updateTextColor(@NonNull Context context) {
        setLinkTextColor(ColorUtils.getTextColor(context));
        setTextColor(ColorUtils.getTextColor(context));
        setHintTextColor(ColorUtils.getHintColor(context));
        setHighlightColor(ColorUtils.getSelectedColor(context));

        // The border comes last because setBorder also resets the padding.
        setBorder(context, ColorUtils.getSelectedColor(context));
    }

    /**
     * Greys the text and the border out, for a field the user can't edit. It does not disable the
     * field itself; callers call setEnabled(false) too.
     */
    public void setDisableStyle(@NonNull Context context) {
        // Only the text colour changes here; the hint and highlight colours keep their theme
        // values.
        setTextColor(ColorUtils.getHintColor(context));
        setBorder(context, ColorUtils.getHintColor(context));
    }

    /**
     * Each call replaces the background and all four paddings, so padding set in XML or earlier in
     * code is lost whenever this runs.
     */
    private void setBorder(@NonNull Context context, int borderColor) {
        // getDimensionPixelOffset truncates each dimension to whole pixels.
        int borderSize = context.getResources().getDimensionPixelOffset(R.dimen.border_size);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.text_spacing);
        int paddingEnd = context.getResources().getDimensionPixelOffset(R.dimen.text_padding);
        int editSideMargin = context.getResources().getDimensionPixelOffset(R.dimen.edit_padding);
        int cornerSize = context.getResources().getDimensionPixelOffset(R.dimen.edit_corner_radius);

        setBackground(Utils.getEditTextBorder(borderColor, borderSize, cornerSize));
        // Left and right are fixed sides, not start and end, so in a right-to-left layout the
        // wider edit_padding stays on the left.
        setPadding(editSideMargin, padding, paddingEnd, padding);
    }
}
