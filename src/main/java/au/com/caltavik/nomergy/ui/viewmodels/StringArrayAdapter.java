/*
 * Lists a fixed array of strings as tappable rows in a RecyclerView, each using the account-option
 * row layout. Every row is tagged with its array index and shares one click listener, so the
 * listener can tell which entry was chosen.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

public class StringArrayAdapter extends RecyclerView.Adapter<StringArrayAdapter.ViewHolder> {

    /**
     * Non-null per the constructor annotation; its length is the item count, and the adapter
     * offers no way to replace the array.
     */
    private final String[] mDataSet;
    private final View.OnClickListener mRowListener;


    public StringArrayAdapter(final View.OnClickListener rowListener, @NonNull String[] dataSet) {
        mDataSet = dataSet;
        mRowListener = rowListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RowView v = new RowView(parent.getContext()) {
            @Override
            protected int getLayoutResId() {
                return R.layout.row_account_option;
            }
        };
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Positions outside the array leave the holder unchanged.
        if (position >= 0 && position < mDataSet.length) {

            String item = mDataSet[position];
            holder.view.setTitle(item);
            // Tagging with the index lets the shared click listener map a tap back to
            // mDataSet[index].
            holder.view.setTag(position);
            holder.view.setOnClickListener(mRowListener);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RowView view;

        ViewHolder(RowView v) {
            super(v);
            view = v;
        }
    }
}
