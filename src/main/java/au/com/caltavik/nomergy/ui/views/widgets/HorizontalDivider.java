/*
 * A thin full-width bar in the row divider color, used as a separator line. Each constructor sets
 * the color and fixes the layout params; the single-argument one delegates, so this work runs
 * once.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

public class HorizontalDivider extends LinearLayout {

    public HorizontalDivider(Context context) {
        this(context, null);
    }

    public HorizontalDivider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateView(context);
    }

    public HorizontalDivider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateView(context);
    }

    public HorizontalDivider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflateView(context);
    }

    protected void inflateView(Context context) {
        setBackgroundColor(ColorUtils.getRowDividerColor(context));

        int height = getResources().getDimensionPixelOffset(R.dimen.list_divider_height);
        // Width matches the parent. Height is list_divider_height in whole pixels, because
        // getDimensionPixelOffset truncates the fraction, for example 1.5px becomes 1.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        setLayoutParams(lp);
    }
}
