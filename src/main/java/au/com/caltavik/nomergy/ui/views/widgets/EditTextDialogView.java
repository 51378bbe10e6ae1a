/*
 * Compound view holding a title and an editable field, inflated from a layout into this
 * RelativeLayout. Each constructor inflates the layout once and finds the two children by id;
 * setTitle and getContent then write and read them. A subclass can supply another layout through
 * getLayoutResId, as long as that layout keeps the text_title and edit_content ids.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import au.com.caltavik.nomergy.ui.R;

public class EditTextDialogView extends RelativeLayout {

    private CustomTextView mTitle;
    private CustomEditText mContent;

    public EditTextDialogView(Context context) {
        // Delegates to the two-argument form, so inflation happens once.
        this(context, null);
    }

    public EditTextDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public EditTextDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public EditTextDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context);
    }

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.dialog_edit_text;
    }

    protected void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater nothing is added and both fields stay null, so setTitle and getContent
        // would then throw.
        if (inflater != null) {
            // Attaching to this view makes the layout's views its direct children.
            inflater.inflate(getLayoutResId(), this, true);

            mTitle = findViewById(R.id.text_title);
            mContent = findViewById(R.id.edit_content);
        }
    }

    public void setTitle(@StringRes int resId) {
        mTitle.setText(resId);
    }

    public String getContent() {
        // Returns the current text as typed, with no trimming; an empty field gives an empty
        // string.
        return mContent.getEditableText().toString();
    }

}
