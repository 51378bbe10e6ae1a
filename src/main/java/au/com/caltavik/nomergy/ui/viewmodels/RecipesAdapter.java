/*
 * Feeds a list of MealPlan entries into a RecyclerView, one NutritionRecipesView row per plan.
 * Each row shows the plan's meal name together with the recipe that the plan's meal index points
 * at. The MealPlan is stored as the row's view tag, so the shared image and row click listeners
 * can tell which plan was tapped. One selected position can be highlighted, and a plan whose meal
 * index falls outside its recipe list gets a bare row with no caption, tag or listeners.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlan;
import au.com.caltavik.nomergy.apilib.models.nutritionist.Recipe;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.nutritionist.widgets.NutritionRecipesView;

import java.util.List;

public class RecipesAdapter extends RecyclerView.Adapter<RecipesAdapter.ViewHolder> {

    private List<MealPlan> mDataSet;
    private View.OnClickListener mImageListener;
    private View.OnClickListener mRowListener;
    /**
     * Adapter position of the highlighted row; the starting value -1 matches no position, so
     * nothing is highlighted.
     */
    private int mSelected = -1;

    public RecipesAdapter(View.OnClickListener imageListener, View.OnClickListener rowListener, List<MealPlan> dataSet) {
        mDataSet = dataSet;
        mImageListener = imageListener;
        mRowListener = rowListener;
    }

    /**
     * Stores the position only and makes no notify call, so rows show the new highlight only when
     * the caller refreshes the adapter.
     */
    public void setSelected(int selected) {
        mSelected = selected;
    }

    public int getSelected() {
        return mSelected;
    }

    /**
     * Replaces the list reference without notifying RecyclerView; null is allowed and yields zero
     * items.
     */
    public void setDataSet(List<MealPlan> dataSet) {
        mDataSet = dataSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        NutritionRecipesView v = new NutritionRecipesView(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Guards against a null list and against positions outside it; in those cases the holder
        // is left as it was.
        if (mDataSet != null && position >= 0 && position < mDataSet.size()) {

            MealPlan item = mDataSet.get(position);

            // The meal index selects one recipe from the plan: with three recipes, index 2 shows
            // the third, while index 3 or -1 falls to the fallback branch.
            if (item.getRecipes() != null &&
                    item.getMealIndex() >= 0 &&
                    item.getMealIndex() < item.getRecipes().size()) {

                Recipe recipe = item.getRecipes().get(item.getMealIndex());

                holder.view.setTitle(item.getMeal());
                holder.view.setCaptionText(recipe.getTitle());
                holder.view.setImageUrl(recipe.getImageUrl());
                holder.view.setFavourite(recipe.isFavourite());

                // Both click listeners can get the MealPlan back from the clicked view through
                // this tag.
                holder.view.setTag(item);

                holder.view.setImageOnClickListener(mImageListener);
                holder.view.setOnClickListener(mRowListener);

                holder.view.setSelected(mSelected == position);
            } else {
                // The fallback row clears the tag and listeners, so a recycled holder keeps no
                // earlier plan's data or click handling.
                holder.view.setTitle(item.getMeal());
                holder.view.findViewById(R.id.item_caption).setVisibility(View.GONE);
                holder.view.setFavourite(false);
                holder.view.setTag(null);
                holder.view.setImageOnClickListener(null);
                holder.view.setOnClickListener(null);
                holder.view.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (mDataSet == null) ? 0 : mDataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public NutritionRecipesView view;

        ViewHolder(NutritionRecipesView v) {
            super(v);
            view = v;
        }
    }
}
