/*
 * LinearLayout subclass that adds no behaviour; each of the four constructors passes its arguments
 * straight to the matching LinearLayout constructor, so it inflates from XML like a plain
 * LinearLayout.
 */
package au.com.caltavik.nomergy.ui.mydna;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DNAWeekItem extends LinearLayout {
    public DNAWeekItem(Context context) {
        super(context);
    }

    public DNAWeekItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DNAWeekItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DNAWeekItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
