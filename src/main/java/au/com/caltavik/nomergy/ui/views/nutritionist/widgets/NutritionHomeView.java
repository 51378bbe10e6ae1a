/*
 * A dashboard item row that reverses RowView's usual colours: its normal background is the
 * selected colour and its selected background is the home tab option colour. It also returns true
 * from getEnableColorChange, and its layout comes from item_dashboard.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist.widgets;

import android.content.Context;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

public class NutritionHomeView extends RowView {
    public NutritionHomeView(Context context) {
        super(context);
    }

    public NutritionHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NutritionHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getItemBackgroundColor() {
        return ColorUtils.getSelectedColor(getContext());
    }

    @Override
    protected int getSeletedItemBackgroundColor() {
        return ColorUtils.getTabHomeOptionBackgroundColor(getContext());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_dashboard;
    }

    @Override
    protected boolean getEnableColorChange() {
        return true;
    }
}
