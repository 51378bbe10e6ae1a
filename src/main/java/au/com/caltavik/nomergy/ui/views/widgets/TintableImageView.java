/*
 * An image view that applies its image tint list as a plain color filter whenever its drawable
 * state changes, so the image color follows states such as pressed. With no tint list set, it
 * behaves as a normal image view.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class TintableImageView extends AppCompatImageView{
    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        ColorStateList csl = getImageTintList();
        if (csl != null) {
            // 0, which is transparent, is the fallback when no entry matches the current state.
            int color = csl.getColorForState(getDrawableState(), 0);
            setColorFilter(color);
            // Redraws so the new filter shows at once.
            invalidate();
        }
    }
}
