/*
 * A RowView subclass that adds only its constructors and its layout choice. Row coloring,
 * attribute handling and image handling all come from RowView.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class LeaderBoarderBanner extends RowView {

    public LeaderBoarderBanner(Context context) {
        this(context, null);
    }

    public LeaderBoarderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateView(context, attrs);
    }

    public LeaderBoarderBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
