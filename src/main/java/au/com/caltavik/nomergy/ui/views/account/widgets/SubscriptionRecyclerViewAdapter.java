/*
 * Shows a list of Subscription items as InappPurchaseItem rows from the item_subscription layout.
 * Tapping a row passes its bound subscription to the OnSubscriptionListener.
 */
package au.com.caltavik.nomergy.ui.views.account.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.account.Subscription;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.views.widgets.InappPurchaseItem;

import java.util.List;

public class SubscriptionRecyclerViewAdapter extends RecyclerView.Adapter<SubscriptionRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, and its size is read on every getItemCount call.
     */
    private final List<Subscription> mValues;
    private OnSubscriptionListener mListener;
    Context contextCompat;

    public SubscriptionRecyclerViewAdapter(Context context, List<Subscription> subscriptions, OnSubscriptionListener listener) {
        mValues = subscriptions;
        contextCompat = context;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscription, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // Title and price caption are set only when getDesOnapp is non-null. Otherwise setTitle
        // and setCaptionText are not called for this row.
        if (holder.mItem.getDesOnapp() != null){
            holder.mItemView.setTitle(holder.mItem.getTitle());
            holder.mItemView.setCaptionText(holder.mItem.getDesPrice());
        }

        // Every bound row is marked selected, whatever its data.
        holder.mItemView.setSelected(true);
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads holder.mItem when the tap happens, so a recycled holder reports the
                // subscription it was bound to most recently.
                mListener.OnClickSubscription(holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public Subscription mItem;
        public final InappPurchaseItem mItemView;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The customItem_item view must be an InappPurchaseItem, or the cast throws
            // ClassCastException.
            mItemView = (InappPurchaseItem) view.findViewById(R.id.customItem_item);
        }

        @Override
        public String toString() {
            return "";
        }
    }
}
