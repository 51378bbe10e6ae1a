/*
 * A MyoOptionView row with its own layout and two extra text views, one for nutrition text and one
 * for a footnote. Both are looked up once the parent's inflateView has run, so setFootnote and
 * setNutrition only work after that point.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist.widgets;

import android.content.Context;
import android.util.AttributeSet;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

public class MyoFavouriteIngredientsView extends MyoOptionView {

    private CustomTextView mNutrition;
    private CustomTextView mFootnote;

    public MyoFavouriteIngredientsView(Context context) {
        this(context, null);
    }

    public MyoFavouriteIngredientsView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyoFavouriteIngredientsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.row_myo_favouriteingredient;
    }

    @Override
    protected void inflateView(Context context, AttributeSet attrs) {
        // Calling the parent first lets the two lookups below find views from the layout chosen in
        // getLayoutResId.
        super.inflateView(context, attrs);
        mNutrition = (CustomTextView) this.findViewById(R.id.item_myo_nutrition);
        mFootnote = (CustomTextView) this.findViewById(R.id.item_myo_footnote);
    }

    public void setFootnote(String text) {
        mFootnote.setText(text);
    }

    public void setNutrition(String text) {
        mNutrition.setText(text);
    }
}
