/*
 * Lists saved favourites as full-width rows, with the meal as the title and the favourite's name
 * as the caption. Clicks and optional long clicks go to listeners supplied by the caller. The
 * caller finds the item from the row's tag, which holds its position. The list can be swapped
 * through setData.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.nutritionist.MyoFavourite;
import au.com.caltavik.nomergy.ui.views.nutritionist.widgets.MyoFavouriteView;

import java.util.List;

public class MyoFavouritesAdapter extends RecyclerView.Adapter<MyoFavouritesAdapter.ViewHolder> {

    /**
     * Held by reference and not copied, so changes the caller makes to the list show up on the
     * next bind.
     */
    private List<MyoFavourite> mDataSet = null;

    private View.OnLongClickListener mLongClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MyoFavouriteView view;

        private ViewHolder(MyoFavouriteView view) {
            super(view);
            this.view = view;
        }
    }

    private View.OnClickListener mRowListener;

    public MyoFavouritesAdapter(View.OnClickListener rowListener, View.OnLongClickListener longClickListener, List<MyoFavourite> mDataSet) {
        this.mDataSet = mDataSet;
        this.mRowListener = rowListener;
        mLongClickListener = longClickListener;
    }

    /**
     * Only replaces the reference. The caller must notify the adapter, for example with
     * notifyDataSetChanged, before the rows redraw.
     */
    public void setData(List<MyoFavourite> data){
        this.mDataSet = data;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyoFavouriteView v = new MyoFavouriteView(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mDataSet ==null || position < 0 || position >= mDataSet.size()) return;

        MyoFavourite favourite = mDataSet.get(position);
        holder.view.setTitle(favourite.getMeal());
        holder.view.setCaptionText(favourite.getName());
        // The tag is the adapter position, so a listener maps the clicked view back to
        // mDataSet.get(tag). It is reset on every bind because holders are reused at other
        // positions.
        holder.view.setTag(position);
        holder.view.setOnClickListener(mRowListener);
        // When no long-click listener is given, rows keep the view's default long-click behaviour.
        if (mLongClickListener != null){
            holder.view.setOnLongClickListener(mLongClickListener);
            holder.view.setLongClickable(true);
        }
        // Always clears the image, so favourites are shown without a picture.
        holder.view.setImageUrl(null);
    }

    @Override
    public int getItemCount() {
        return (mDataSet ==null ? 0 : mDataSet.size());
    }
}
