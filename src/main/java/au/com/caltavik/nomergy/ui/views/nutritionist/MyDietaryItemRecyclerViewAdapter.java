/*
 * A RecyclerView adapter that shows a list of strings, one row each, with a tick icon beside every
 * row. Rows come from the fragment_dietaryitem layout. On every bind the text is set and a check
 * drawable is built, tinted with the selected colour from ColorUtils.
 */
package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import java.util.List;

public class MyDietaryItemRecyclerViewAdapter extends RecyclerView.Adapter<MyDietaryItemRecyclerViewAdapter.ViewHolder> {

    /**
     * This is the caller's list object itself, not a copy. Its size and entries are read on every
     * count and bind.
     */
    private final List<String> mValues;
    /**
     * Used only in onBindViewHolder, to build and tint the tick drawable.
     */
    Context contextCompat;

    public MyDietaryItemRecyclerViewAdapter(Context contextCompat, List<String> items) {
        mValues = items;
        this.contextCompat = contextCompat;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_dietaryitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The bound string is also kept on the holder, so the holder can tell which item it
        // currently shows.
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position));

        // A fresh tinted drawable is built on every bind, so a change in the selected colour shows
        // on rebound rows.
        Drawable tick = Utils.getDrawable(contextCompat, R.drawable.ic_check, ColorUtils.getSelectedColor(contextCompat));

        holder.mIdImageview.setImageDrawable(tick);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the text and tick views once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final CustomTextView mIdView;
        public final ImageView mIdImageview;

        public String mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (CustomTextView) view.findViewById(R.id.item_number);
            mIdImageview = (ImageView) view.findViewById(R.id.image_tick);
        }

        @Override
        public String toString() {
            return "";
        }
    }
}
