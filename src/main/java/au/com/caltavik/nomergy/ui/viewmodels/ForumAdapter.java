/*
 * Provides a shared RecyclerView adapter for forum lists of any item type. Each row is a
 * full-width ForumRowView wrapped in a ForumViewHolder. onBindViewHolder handles bounds checks,
 * null items, visibility, the click listener and the tag, and hands the content of each non-null
 * item to the subclass's setViewData. updateDataSet swaps the list without notifying, so callers
 * must refresh the adapter afterwards.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.views.forum.widgets.ForumRowView;
import au.com.caltavik.nomergy.ui.views.forum.widgets.ForumViewHolder;

import java.util.List;

public abstract class ForumAdapter<T> extends RecyclerView.Adapter<ForumViewHolder> {

    protected View.OnClickListener mRowListener;

    /**
     * May be null, which makes the list empty.
     */
    private List<T> mDataSet;

    public ForumAdapter(View.OnClickListener listener, List<T> dataset) {
        mDataSet = dataset;
        mRowListener = listener;
    }

    /**
     * Only replaces the reference; no change notification is sent.
     */
    public void updateDataSet(List<T> dataset) {
        mDataSet = dataset;
    }

    @Override
    public ForumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ForumRowView view = new ForumRowView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ForumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ForumViewHolder holder, final int position) {
        if (mDataSet == null || position < 0 || position >= mDataSet.size())
            return;

        T item = mDataSet.get(position);
        // A null item is cleared rather than skipped: removing its listener and tag stops clicks
        // from reporting stale data, and INVISIBLE hides the row while keeping its space in the
        // list.
        if (item == null) {
            holder.view.setOnClickListener(null);
            holder.view.setTag(null);
            holder.view.setVisibility(View.INVISIBLE);
            return;
        }

        // Visibility is restored on every bind because a recycled holder may have been hidden for
        // a null item earlier.
        holder.view.setVisibility(View.VISIBLE);
        setViewData(holder, item);
        holder.view.setOnClickListener(mRowListener);
        // The tag holds the typed item, so the shared listener can cast the clicked view's tag
        // back to T.
        holder.view.setTag(item);
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Called only with a non-null item, after the row is made visible and before the listener and
     * tag are set.
     */
    protected abstract void setViewData(@NonNull ForumViewHolder holder, @NonNull T item);
}
