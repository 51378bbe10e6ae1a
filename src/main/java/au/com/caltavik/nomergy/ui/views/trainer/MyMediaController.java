/*
 * Adjusts the stock MediaController's button row once it is attached to an anchor view. It walks
 * the controller's children, hides the first button of the first nested row and replaces the last
 * button's icon with a fullscreen icon.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;

import au.com.caltavik.nomergy.ui.R;

public class MyMediaController extends MediaController {
    public MyMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public MyMediaController(Context context) {
        super(context);
    }

    /**
     * The search runs after super.setAnchorView so that the controller's own button layout is
     * already present; for each LinearLayout child, only its first child is examined, and only if
     * that child is a LinearLayout.
     */
    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        // configure Full screen button
        for (int i = 0; i < getChildCount(); i++) {
            View nextChildView = getChildAt(i);

            if (nextChildView instanceof LinearLayout) {
                LinearLayout v = (LinearLayout) nextChildView;
                // Get child which is LinearLayout
                for (int j = 0; j < v.getChildCount(); j++) {
                    if (j == 0 && v.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout fullscreen = (LinearLayout) v.getChildAt(j);
                        int subChildCount = fullscreen.getChildCount();
                        if (subChildCount > 0) {
                            View first = fullscreen.getChildAt(0);
                            if (first instanceof ImageButton) {
                                // INVISIBLE keeps the button's space in the row, so the remaining
                                // buttons do not shift position.
                                first.setVisibility(View.INVISIBLE);
                            }

                            View last = fullscreen.getChildAt(subChildCount - 1);
                            if (last instanceof ImageButton) {
                                ImageButton lastBt = (ImageButton) last;
                                lastBt.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_fullscreen));
                            }
                        }
                    }
                }
            }
        }
    }
}
