/*
 * Shows a list of GuruTask entries as GuruListRowView rows. Each row gets an image, a title, a
 * caption taken from the task's pathway, a favourite flag and three feature flags. The row's tag
 * is its list position, so the shared click listener finds the task by index. setData replaces the
 * list without notifying the RecyclerView.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.guru.GuruTask;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.guru.widgets.GuruListRowView;

import java.util.List;

public class GuruArticlesAdapter extends RecyclerView.Adapter<GuruArticlesAdapter.ViewHolder> {
    private List<GuruTask> mDataSet;
    private View.OnClickListener mRowListener;

    public GuruArticlesAdapter(View.OnClickListener listener, List<GuruTask> dataset) {
        mDataSet = dataset;
        mRowListener = listener;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter afterwards.
     */
    public void setData(List<GuruTask> dataSet) {
        this.mDataSet = dataSet;
    }

    @Override
    public GuruArticlesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GuruListRowView view = new GuruListRowView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GuruArticlesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GuruArticlesAdapter.ViewHolder holder, final int position) {
        if (mDataSet == null || position < 0 || position >= mDataSet.size())
            return;


        GuruTask item = mDataSet.get(position);

        // A null entry returns before any view is bound.
        if (item == null)
            return;

        holder.view.setImageUrl(item.getImageUrl());
        holder.view.setTitle(item.getTitle());
        // The caption shows the pathway title when the task has one, and is hidden otherwise.
        if(item.getPathway() != null && !TextUtils.isEmpty(item.getPathway().getTitle())){
            holder.view.setCaptionText(item.getPathway().getTitle());
        } else {
            // The caption view is looked up by id inside the row and set to GONE.
            holder.view.findViewById(R.id.item_caption).setVisibility(View.GONE);
        }
        // The tag is the adapter position, not the GuruTask, so the listener must index into the
        // same list.
        holder.view.setTag(position);
        holder.view.setOnClickListener(mRowListener);
        holder.view.setFavourite(item.isFavourite());


        // The three flags are, in order, a non-empty video link, audio path and body; null and
        // empty strings both count as absent.
        holder.view.setFeatures(!TextUtils.isEmpty(item.getVideo_link()), !TextUtils.isEmpty(item.getAudioPath()), !TextUtils.isEmpty(item.getBody()));

    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        GuruListRowView view;

        ViewHolder(GuruListRowView v) {
            super(v);
            this.view = v;
        }
    }
}
