/*
 * Lists MyoMeal entries as full-width recipe rows that show only the meal title, with the caption,
 * image and favourite flag cleared. Each row's tag carries the MyoMeal itself, so the shared click
 * listener reads the clicked meal straight from the view.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoMeal;
import au.com.caltavik.nomergy.ui.views.nutritionist.widgets.NutritionRecipesView;

import java.util.List;

public class MyoMealsAdapter extends RecyclerView.Adapter<MyoMealsAdapter.ViewHolder> {

    private List<MyoMeal> mDataSet;

    private View.OnClickListener mRowListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public NutritionRecipesView view;

        ViewHolder(NutritionRecipesView view) {
            super(view);
            this.view = view;
        }
    }

    public MyoMealsAdapter(View.OnClickListener rowListener, List<MyoMeal> dataSet) {
        mDataSet = dataSet;
        mRowListener = rowListener;
    }

    /**
     * Swaps the list reference without notifying, so call notifyDataSetChanged afterwards.
     */
    public void setDataSet(List<MyoMeal> data) {
        mDataSet = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NutritionRecipesView v = new NutritionRecipesView(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mDataSet ==null || position < 0 || position >= mDataSet.size()) return;
        MyoMeal dt = mDataSet.get(position);
        // A null entry in the list is skipped instead of bound.
        if (dt == null) return;
        holder.view.setTitle(dt.getMeal());
        // Caption, image and favourite are set on every bind, so nothing from an earlier use of a
        // reused holder carries over.
        holder.view.setCaptionText(null);
        holder.view.setImageUrl(null);
        holder.view.setFavourite(false);
        // The tag is the meal object, not its position, so the listener does not depend on the
        // list order at click time.
        holder.view.setTag(dt);
        holder.view.setOnClickListener(mRowListener);
    }

    @Override
    public int getItemCount() {
        return (mDataSet ==null ? 0 : mDataSet.size());
    }
}
