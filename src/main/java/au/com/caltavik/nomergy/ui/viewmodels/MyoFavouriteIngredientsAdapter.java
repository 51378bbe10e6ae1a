/*
 * Shows up to four chosen ingredients (carb, protein, fat, vegie) as fixed-width cards in a
 * RecyclerView. The constructor builds the list once and skips null arguments, so positions shift:
 * with a null protein, fat sits at position 1 and vegie at 2. Each bind reads the wrapped
 * MyoOption for the card's text and image, and reads the wrapper's own nutrition string for the
 * nutrition line.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoOption;
import au.com.caltavik.nomergy.ui.models.Constants;
import au.com.caltavik.nomergy.ui.views.nutritionist.widgets.MyoFavouriteIngredientsView;

import java.util.ArrayList;

public class MyoFavouriteIngredientsAdapter extends RecyclerView.Adapter<MyoFavouriteIngredientsAdapter.ViewHolder> {

    private static final float VIEW_SCREEN_RATIO = 2.4f;
    /**
     * Computed once when the class is first initialised, so it keeps whatever SCREEN_WIDTH held at
     * that moment. For a width of 1080 it gives 1080 / 2.4 = 450 px, so about two and a half cards
     * fit across the screen.
     */
    private static final int VIEW_WIDTH = (int) (Constants.SCREEN_WIDTH / VIEW_SCREEN_RATIO);

    /**
     * Fixed after construction because there is no setter, so a different set of ingredients needs
     * a new adapter.
     */
    private ArrayList<MyoOptionWrapper> mDataSet = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MyoFavouriteIngredientsView view;

        private ViewHolder(MyoFavouriteIngredientsView view) {
            super(view);
            this.view = view;
        }
    }

    public MyoFavouriteIngredientsAdapter(MyoOptionWrapper carb, MyoOptionWrapper protein, MyoOptionWrapper fat, MyoOptionWrapper vegie) {
        mDataSet = new ArrayList<>();
        if (carb != null) mDataSet.add(carb);
        if (protein != null) mDataSet.add(protein);
        if (fat != null) mDataSet.add(fat);
        if (vegie != null) mDataSet.add(vegie);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyoFavouriteIngredientsView v = new MyoFavouriteIngredientsView(parent.getContext());
        // The width is the fixed card width, and the height follows the content.
        v.setLayoutParams(new ViewGroup.LayoutParams(VIEW_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position outside the list leaves the holder unbound instead of throwing.
        if (mDataSet ==null || position < 0 || position >= mDataSet.size()) return;

        MyoOptionWrapper ow = mDataSet.get(position);
        MyoOption option = ow.getOption();
        holder.view.setTitle(option.getName());
        holder.view.setDietary(option.getDietary());
        holder.view.setCaptionText(option.getAmount());
        holder.view.setImageUrl(option.getImage());
        holder.view.setFootnote(option.getFootNote());
        holder.view.setNutrition(ow.getNutrition());
    }

    @Override
    public int getItemCount() {
        return (mDataSet ==null ? 0 : mDataSet.size());
    }
}
