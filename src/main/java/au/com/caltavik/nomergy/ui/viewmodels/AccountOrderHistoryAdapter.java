/*
 * Shows a list of order summaries as order history rows, one OrderHistoryRow per OrderOverview.
 * onCreateViewHolder builds a bare full-width row in code. onBindViewHolder fills the row's title,
 * date caption and status from the overview at that position, using formatted string resources.
 * Each bound row carries its OrderOverview as its view tag, along with the shared row listener, so
 * the click handler can read the tag to learn which order was tapped. A null list counts as empty.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.ConversionUtils;
import au.com.caltavik.nomergy.apilib.models.account.OrderOverview;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.Constants;
import au.com.caltavik.nomergy.ui.views.account.widgets.OrderHistoryRow;

import java.util.List;

public class AccountOrderHistoryAdapter extends RecyclerView.Adapter<AccountOrderHistoryAdapter.ViewHolder> {
   private List<OrderOverview> mDataSet;
   private View.OnClickListener mRowListener;
   
   public AccountOrderHistoryAdapter(View.OnClickListener rowListener, List<OrderOverview> dataSet) {
      mDataSet = dataSet;
      mRowListener = rowListener;
   }
   
   @Override
   public AccountOrderHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      OrderHistoryRow row = new OrderHistoryRow(parent.getContext());
      row.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      
      return new ViewHolder(row);
   }
   
   @Override
   public void onBindViewHolder(AccountOrderHistoryAdapter.ViewHolder holder, int position) {
      // A position outside the list, or a null item, leaves the recycled row untouched, so it
      // keeps whatever the previous bind put there.
      if (mDataSet != null && position >= 0 && position < mDataSet.size()) {
         OrderOverview overview = mDataSet.get(position);
         
         if (overview != null) {
            Context context = holder.view.getContext();
            
            holder.view.setTitle(context.getString(
                  R.string.acchist_order_number, overview.getId()));
            
            holder.view.setCaptionText(context.getString(
                  R.string.acchist_order_date,
                  ConversionUtils.getDateInString(Constants.DATEFORMAT_ORDER, overview.getOrderDate())));
            
            holder.view.setStatus(
                  context.getString(R.string.acchist_order_status, overview.getStatus()));
            
            // The listener passed to the constructor reads this tag to find the order for the
            // tapped row.
            holder.view.setTag(overview);
            holder.view.setOnClickListener(mRowListener);
         }
      }
   }
   
   @Override
   public int getItemCount() {
      return (mDataSet != null)? mDataSet.size() : 0;
   }
   
   public static class ViewHolder extends RecyclerView.ViewHolder {
      OrderHistoryRow view;
      
      ViewHolder(OrderHistoryRow view) {
         super(view);
         
         this.view = view;
      }
   }
}
