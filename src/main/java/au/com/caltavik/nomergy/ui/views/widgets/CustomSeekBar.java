/*
 * Tints a seek bar with colours from ColorUtils in each constructor. The colours are read once,
 * when the view is built, since nothing else calls updateColors.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.ui.models.ColorUtils;

/**
 * Seek bar whose thumb and progress take the selected colour, over a track in the hint colour.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    public CustomSeekBar(Context context) {
        super(context);
        updateColors(context);
    }

    public CustomSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateColors(context);
    }

    public CustomSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateColors(context);
    }

    private void updateColors(@NonNull Context context) {
        // One single-colour ColorStateList serves both thumb and progress, so pressed and disabled
        // states look the same as the rest state.
        ColorStateList selected = ColorStateList.valueOf(ColorUtils.getSelectedColor(context));
        setThumbTintList(selected);
        setProgressTintList(selected);
        // The track behind the progress takes the hint colour.
        setProgressBackgroundTintList(ColorStateList.valueOf(ColorUtils.getHintColor(context)));
    }
}
