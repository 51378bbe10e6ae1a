/*
 * A text view whose link color is set from the ColorUtils text color when it is built. Each of the
 * three constructors applies it after the super call, so it overrides any link color given in XML,
 * while all other text properties stay as the framework and layout set them.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.ui.models.ColorUtils;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        updateTextColor(context);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateTextColor(context);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateTextColor(context);
    }

    private void updateTextColor(@NonNull Context context) {
        setLinkTextColor(ColorUtils.getTextColor(context));
    }
}
