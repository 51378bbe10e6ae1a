/*
 * Shows shopping list items in a RecyclerView, one RowView per item, with a tick icon that
 * reflects whether the item is checked. Each row is tagged with its adapter position for the
 * shared row click listener. A long press opens a popup menu, and its delete entry hands that
 * position to the InterfaceDeleteShoppingItem callback. The adapter itself only reports the delete
 * request; it does not change its own list.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.caltavik.nomergy.apilib.models.nutritionist.ShoppingListItem;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.views.widgets.RowView;

import java.util.List;

public class ShoppingListAdapter extends RecyclerView.Adapter<ShoppingListAdapter.ViewHolder> {

    private List<ShoppingListItem> mDataSet;
    private final View.OnClickListener mRowListener;
    private final InterfaceDeleteShoppingItem mInterfaceDeleteShoppingItem;
    /**
     * Context used to theme the delete popup; the tick colour comes from the row's own context
     * instead.
     */
    private final Context mContext;

    public ShoppingListAdapter(Context context, final View.OnClickListener rowListener, List<ShoppingListItem> dataSet, final InterfaceDeleteShoppingItem interfaceDeleteShoppingItem) {
        mContext = context;
        mDataSet = dataSet;
        mRowListener = rowListener;
        mInterfaceDeleteShoppingItem = interfaceDeleteShoppingItem;
    }

    public void setDataSet(List<ShoppingListItem> dataSet) {
        mDataSet = dataSet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // An anonymous RowView subclass supplies the shopping-list row layout.
        RowView v = new RowView(parent.getContext()) {
            @Override
            protected int getLayoutResId() {
                return R.layout.row_shopping_list;
            }
        };
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The row click listener is attached once, when the view is created, rather than on every
        // bind, because it is the same for every row.
        v.setOnClickListener(mRowListener);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (mDataSet != null && position >= 0 && position < mDataSet.size()) {

            // The position is stored as an Integer tag so a listener can read back which row was
            // tapped.
            holder.view.setTag(position);
            final ShoppingListItem item = mDataSet.get(position);

            holder.view.setTitle(item.getContent());

            // Tick/untick button
            final ImageView tick = (ImageView) holder.view.findViewById(R.id.item_shoppinglist_check);
            Context context = holder.view.getContext();
            // Checked items get the filled circle and others the empty one; both are then tinted
            // with the colour from ColorUtils.getTextColor.
            if (item.isChecked()) {
                tick.setImageResource(R.drawable.guru_check_circle);
            }
            else {
                tick.setImageResource(R.drawable.guru_check_circle_empty);
            }
            tick.setColorFilter(ColorUtils.getTextColor(context));
            holder.view.setLongClickable(true);

            // Long click for delete
            holder.view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // Wraps the adapter's context in the deletePopupMenu style so the popup takes
                    // that style; the popup is anchored to the pressed row and aligned to its
                    // right.
                    final ContextThemeWrapper ctw = new ContextThemeWrapper(mContext, R.style.deletePopupMenu);
                    PopupMenu popupMenu = new PopupMenu(ctw, v, Gravity.RIGHT);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.navigation_delete) {
                                // Passes the position captured when this row was bound, not a
                                // position looked up at the moment the menu item is clicked.
                                mInterfaceDeleteShoppingItem.deleteShoppingItem(position);
                            }
                            // Returns false for every menu item, delete included.
                            return false;
                        }
                    });
                    popupMenu.inflate(R.menu.men_shopping_list_option);
                    popupMenu.show();
                    // Returning true reports the long click as consumed.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (mDataSet == null) ? 0 : mDataSet.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RowView view;

        ViewHolder(RowView v) {
            super(v);
            view = v;
        }
    }

    /**
     * Receives delete requests from the long-press menu as the adapter position of the pressed
     * row.
     */
    public interface InterfaceDeleteShoppingItem {
        void deleteShoppingItem(final Integer position);
    }
}
