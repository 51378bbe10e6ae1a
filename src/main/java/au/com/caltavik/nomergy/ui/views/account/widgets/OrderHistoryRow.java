/*
 * A RowView subclass that supplies the row_accorder_history layout and adds a setter for the row's
 * status text.
 */
package au.com.caltavik.nomergy.ui.views.account.widgets;

import android.content.Context;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

public class OrderHistoryRow extends RowView {

    private CustomTextView mStatus;

    public OrderHistoryRow(Context context) {
        this(context, null);
    }

    public OrderHistoryRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mStatus = null;
    }

    public OrderHistoryRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mStatus = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.row_accorder_history;
    }

    /**
     * Finds the text_status view on the first call and caches it for later calls. The layout must
     * contain a CustomTextView with that id, or the cast fails.
     */
    public void setStatus(String status) {
        if (this.mStatus == null) {
            this.mStatus = (CustomTextView) this.findViewById(R.id.text_status);
        }
        this.mStatus.setText(status);
    }
}
