/*
 * Shows a dialog with no title and a points line, coloured from ColorUtils. setmPoints may store
 * the count at any time. showPoints writes it only once onCreate has found the text view, and
 * onCreate then writes whatever was stored before.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;

/**
 * Tells the user how many points the diary earned them. OK closes it.
 */
public class CongratulationDialog extends Dialog {

    /**
     * Null means no count has been set yet, and it is shown as zero.
     */
    private Integer mPoints = null;
    private CustomTextView mPointsText;

    public CongratulationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the window refuses it
        // once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_congratulation);

        Context context = getContext();
        findViewById(R.id.congratulation_container).setBackgroundColor(ColorUtils.getItemBackgroundColor(context));
        ((CustomTextView) findViewById(R.id.congratulation_title)).setTextColor(ColorUtils.getSelectedColor(context));
        mPointsText = findViewById(R.id.congratulation_points);
        mPointsText.setTextColor(ColorUtils.getTextColor(context));
        showPoints();

        CustomItem ok = findViewById(R.id.congratulation_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * May be called before or after show; the text follows either way.
     */
    public void setmPoints(Integer points) {
        mPoints = points;
        showPoints();
    }

    private void showPoints() {
        // mPointsText is null until onCreate runs, so a count set before showing is held until
        // then.
        if (mPointsText != null) {
            int points = mPoints == null ? 0 : mPoints;
            // The count picks the plural form and is also the format argument. In English, 1 gives
            // the "one" text, and 0 or 5 give the "other" text.
            mPointsText.setText(getContext().getResources().getQuantityString(R.plurals.congratulation_points, points, points));
        }
    }
}
