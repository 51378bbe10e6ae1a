/*
 * Shows a list of Recipe entries as NutritionRecipesView rows, with the perfect-for text as the
 * title and the recipe title as the caption. The background colour is handed to each row only when
 * the row is created, while the recipe data is applied on every bind. Clicks report the row's list
 * position through its tag, and the long-press listener is attached only when one was supplied.
 * setData swaps the list reference without notifying the RecyclerView, so callers must request a
 * refresh themselves.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.nutritionist.Recipe;
import au.com.caltavik.nomergy.ui.views.nutritionist.widgets.NutritionRecipesView;

import java.util.List;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.ViewHolder> {

    private List<Recipe> mDataSet;
    /**
     * May stay null when no colour is set; it is passed unchanged to each newly created row.
     */
    private Integer mBackgroundColor;
    private View.OnClickListener mRowListener;
    private View.OnLongClickListener mLongPressListener;

    public FavouritesAdapter(View.OnClickListener listener, View.OnLongClickListener longPressListener, List<Recipe> dataset) {
        mDataSet = dataset;
        mRowListener = listener;
        mLongPressListener = longPressListener;
    }


    /**
     * Only rows created after this call pick up the colour, because it is applied in
     * onCreateViewHolder and not in onBindViewHolder.
     */
    public void setmBackgroundColor(Integer mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for the rows to redraw.
     */
    public void setData(List<Recipe> dataSet) {
        this.mDataSet = dataSet;
    }

    @Override
    public FavouritesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NutritionRecipesView view = new NutritionRecipesView(parent.getContext());
        view.setmBackgroundColor(mBackgroundColor);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavouritesAdapter.ViewHolder holder, final int position) {
        if (mDataSet == null || position < 0 || position >= mDataSet.size())
            return;

        Recipe recipe = mDataSet.get(position);

        holder.view.setTitle(recipe.getPerfectFor());
        holder.view.setCaptionText(recipe.getTitle());
        holder.view.setImageUrl(recipe.getImageUrl());
        holder.view.setFavourite(recipe.isFavourite());
        // The tag is the adapter position as an Integer, not the Recipe, so the click listener
        // must look the recipe up by index in the same list.
        holder.view.setTag(position);
        holder.view.setOnClickListener(mRowListener);
        // A null long-press listener leaves long-click setup untouched for this row.
        if (null != mLongPressListener) {
            holder.view.setLongClickable(true);
            holder.view.setOnLongClickListener(mLongPressListener);
        }
        holder.view.showDivider(true);
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public NutritionRecipesView view;

        private ViewHolder(NutritionRecipesView v) {
            super(v);
            this.view = v;
        }
    }
}
