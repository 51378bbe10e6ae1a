/*
 * Variant of EditTextDialogView that supplies the goal-weight dialog layout and exposes an extra
 * hint text view. It overrides the layout resource and, after the base inflation, looks up the
 * edit_hint view that setHint writes to.
 */
package au.com.caltavik.nomergy.ui.views.diary.widgets;

import android.content.Context;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;
import au.com.caltavik.nomergy.ui.views.widgets.EditTextDialogView;

public class GoalWeightEditTextDialogView extends EditTextDialogView {

    private CustomTextView mHint;

    public GoalWeightEditTextDialogView(Context context) {
        this (context, null);
    }

    public GoalWeightEditTextDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoalWeightEditTextDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoalWeightEditTextDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_goalweight;
    }

    @Override
    protected void inflateView(Context context) {
        // The base inflation runs first, so the lookup below expects edit_hint to be in the view
        // tree by then.
        super.inflateView(context);

        mHint = findViewById(R.id.edit_hint);

    }

    /**
     * Sets the text of the separate hint view, not the edit field's own hint.
     */
    public void setHint(String hint) {
        mHint.setText(hint);
    }
}
