package au.com.caltavik.nomergy.ui.views.nutritionist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.apilib.models.nutritionist.AddShoppingListItemResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.ShoppingListItem;
import au.com.caltavik.nomergy.apilib.models.nutritionist.ShoppingListResponse;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.ColorUtils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.ShoppingListAdapter;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.widgets.EditTextDialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to display list of shopping list and processing them
 */
public class NutritionShoppingListFragment extends NomergyFragment {

    /**
     * Delete and update requests each get their own callback. For other kinds, one instance serves
     * every request of its kind, so the item stored in it is overwritten by each new request.
     */
    private final GetShoppingListCallback mGetShoppingListCallback = new GetShoppingListCallback();
    private final AddShoppingListItemCallback mAddShoppingListItemCallback = new AddShoppingListItemCallback();
    private final ClearShoppingListItemCallback mClearShoppingListItemCallback = new ClearShoppingListItemCallback();

    /**
     * Show AddShoppingItemDialogFragment when click on fab add button
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // showing a DialogFragment after state has been saved throws IllegalStateException, so
            // the click is ignored unless the fragment is resumed.
            if (isResumed() && v.getId() == R.id.fab) {
                // A fresh dialog is created on each click. The field keeps it so
                // AddShoppingListItemCallback can dismiss it after a successful add.
                mAddShoppingItemDialogFragment = AddShoppingItemDialogFragment.newInstance();
                // The dialog is added through the child fragment manager, so inside it
                // getParentFragment() returns this fragment.
                mAddShoppingItemDialogFragment.show(getChildFragmentManager(), "dialog");
            }
        }
    };

    /**
     * updateShoppingListItem when mark checked done on a shopping item
     */
    private final View.OnClickListener mRowOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Row clicks are ignored until the first list response has set both the list and the
            // adapter.
            if (isResumed() && mShoppingList != null && mAdapter != null) {
                // The row view's tag must hold its position as an Integer.
                int row = (Integer) v.getTag();
                updateShoppingListItem(row);
            }
        }
    };

    /**
     * interface to handle deleting a shopping item from the adapter
     */
    private ShoppingListAdapter.InterfaceDeleteShoppingItem mInterfaceDeleteShoppingItem =
            new ShoppingListAdapter.InterfaceDeleteShoppingItem() {
                @Override
                public void deleteShoppingItem(final Integer row) {
                    deleteShoppingListItem(row);
                }
            };

    private Drawable mClearDrawable = null;//Drawable to the clear shopping list button

    /**
     * Get the drawable for clear shopping list icon
     *
     * @return clear shopping list icon drawable
     */
    public Drawable getClearDrawable() {
        // Built and tinted once with the navigation text colour, then reused on later menu
        // inflations.
        if (mClearDrawable == null) {
            final Context c = getContext();
            mClearDrawable = Utils.getDrawable(c, R.drawable.ic_delete_shopping, ColorUtils.getNavigationTextColor(c));
        }
        return mClearDrawable;
    }

    private Drawable mShareDrawable = null;//Drawable to the share button

    /**
     * Get the drawable for share shopping list icon
     *
     * @return share  icon drawable
     */
    public Drawable getShareDrawable() {
        if (mShareDrawable == null) {
            final Context c = getContext();
            mShareDrawable = Utils.getDrawable(c, R.drawable.android_share_filled, ColorUtils.getNavigationTextColor(c));
        }
        return mShareDrawable;
    }

    private ShoppingListAdapter mAdapter = null;//shopping list adapter to set up recyclerview
    private List<ShoppingListItem> mShoppingList = null;//shopping list items to be shown
    /**
     * Starts non-null, is replaced on each fab click, and is set to null once a successful add has
     * dismissed it.
     */
    private AddShoppingItemDialogFragment mAddShoppingItemDialogFragment = AddShoppingItemDialogFragment.newInstance();

    /**
     * get this fragment title from resources
     *
     * @return the title string resource id
     */
    @Override
    public int getFragmentTitle() {
        return R.string.nut_home_shopping;
    }

    /**
     * Get the fragment layout resource id
     *
     * @return the layout resource id
     */
    protected int getLayoutResId() {
        return R.layout.fragment_nutrition_shoppinglist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Inflate the fragment menu
     *
     * @param menu     menu to inflate
     * @param inflater the inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.shoppinglist, menu);
        final MenuItem clear = menu.findItem(R.id.menu_clear);
        clear.setIcon(getClearDrawable());
        final MenuItem share = menu.findItem(R.id.menu_share);
        share.setIcon(getShareDrawable());
    }

    /**
     * Handles item select to clear shopping list and share shopping list
     *
     * @param item the selected item to be handled
     * @return true if item handled by this fragment, otherwise return super.onOptionsItemSelected(item)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear) {
            //clear all shopping events
            if (mShoppingList != null && mShoppingList.size() != 0) {
                Utils.showPromptDialog(this, R.string.clear_all_items, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearShoppingListItem();
                    }
                }, new DialogInterface.OnClickListener() {
                    // Does nothing, so cancelling only closes the prompt.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            } else {
                Utils.showPromptDialog(this, R.string.shopping_list_is_empty, false);
            }
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            //share shopping list
            shareShoppingListItems();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the view of this fragment, which is backed by a RecyclerView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResId(), container, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.nut_shopping_recycler);
        // Rows are added and removed after loading, so the size is not fixed.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return v;
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to Activity.onStart of the containing Activity's lifecycle.
     * Setup fab onClick listener to show add shopping dialog fragment.
     * calls queryShoppingList to send out api request to get shopping list items
     */
    @Override
    public void onStart() {
        super.onStart();
        final CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
        // Runs on every onStart, so returning to this fragment reloads the list and replaces the
        // adapter.
        queryShoppingList();
        activity.setFabOnClickListener(mOnClickListener);
    }

    /**
     * Show progress bar then call api request to get shopping list items
     */
    private void queryShoppingList() {
        final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
        Utils.toggleProgressbarVisibility(a, true);
        final Context c = getContext();
        if (c != null) {
            final CustomApplication customApplication = (CustomApplication) c.getApplicationContext();
            ApiClient.getShoppingList("https://api.example", mGetShoppingListCallback, customApplication.getAccessToken());
        }
    }

    /**
     * Share shopping list items as text
     */
    private void shareShoppingListItems() {
        final Context c = getContext();
        // Nothing is shared before the list has loaded.
        if (c != null && mShoppingList != null) {
            // One line per item, with checked items marked. For example, "Milk" checked and "Eggs"
            // unchecked give "Milk ✓\nEggs\n". An empty list shares an empty string.
            final StringBuilder sb = new StringBuilder();
            for (ShoppingListItem item : mShoppingList) {
                sb.append(item.getContent());
                if (item.isChecked()) {
                    sb.append(" \u2713");
                }
                sb.append("\n");
            }
            Utils.share(c, null, sb.toString());
        }
    }

    /**
     * handle api request to delete a shopping item
     *
     * @param row row of the shopping item in the list
     */
    private void deleteShoppingListItem(final int row) {
        final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
        Utils.toggleProgressbarVisibility(a, true);
        final Context c = getContext();
        // The row must still be inside the current list. Otherwise no request is sent.
        if (c != null && mShoppingList != null && mShoppingList.size() > row) {
            // A callback per request, set before it so the response removes the same item that was sent.
            final DeleteShoppingListItemCallback callback = new DeleteShoppingListItemCallback();
            callback.setRow(row);
            final CustomApplication customApplication = (CustomApplication) c.getApplicationContext();
            ApiClient.deleteShoppingListItem("https://api.example", callback,
                    customApplication.getAccessToken(), mShoppingList.get(row).getId());
        }
    }

    /**
     * Handle clear shopping list items api request
     */
    private void clearShoppingListItem() {
        final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
        Utils.toggleProgressbarVisibility(a, true);
        final Context c = getContext();
        if (c != null) {
            final CustomApplication customApplication = (CustomApplication) c.getApplicationContext();
            ApiClient.sendDeleteAllShoppingItemRequest("https://api.example", mClearShoppingListItemCallback,
                    customApplication.getAccessToken(), "recipe");
        }
    }

    /**
     * Handle update shopping item api request
     *
     * @param row row of the shopping item in the list
     */
    private void updateShoppingListItem(int row) {
        final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
        Utils.toggleProgressbarVisibility(a, true);
        final Context c = getContext();
        if (c != null) {
            final CustomApplication customApplication = (CustomApplication) c.getApplicationContext();
            // A copy is toggled and sent. The local item is flipped only in
            // UpdateShoppingListItemCallback after the server accepts, so a failed request leaves
            // the shown state unchanged.
            final ShoppingListItem updateItem = new ShoppingListItem(mShoppingList.get(row));
            updateItem.toggleChecked();
            // A callback per request, set before it so the response toggles the same item that was sent.
            final UpdateShoppingListItemCallback callback = new UpdateShoppingListItemCallback();
            callback.setRow(row);
            ApiClient.updateShoppingListItem("https://api.example", callback,
                    customApplication.getAccessToken(), updateItem);
        }
    }

    /**
     * Handle add shopping item api request
     *
     * @param itemContent text content of the item to be added
     */
    private void addShoppingListItem(String itemContent) {
        final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
        Utils.toggleProgressbarVisibility(a, true);
        final Context c = getContext();
        if (c != null) {
            // The new item has no id until the add response supplies one.
            final ShoppingListItem newItem = new ShoppingListItem("recipe", itemContent);
            final CustomApplication customApplication = (CustomApplication) c.getApplicationContext();
            // The callback keeps the item so the server-assigned id can be set on it before it is
            // added to the list.
            mAddShoppingListItemCallback.setItem(newItem);
            ApiClient.addShoppingListItem("https://api.example", mAddShoppingListItemCallback,
                    customApplication.getAccessToken(), newItem);
        }
    }

    /**
     * Handles the callback result of the API call to get the shopping list
     */
    private class GetShoppingListCallback implements ApiClient.IRequestCallback<ShoppingListResponse> {
        @Override
        public void onResponse(ShoppingListResponse response) {
            final View v = getView();

            // A response that arrives while paused or without a view is dropped. The progress bar
            // is still hidden below.
            if (isResumed() && v != null) {
                final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.nut_shopping_recycler);
                mShoppingList = response.getRecipesShoppingList();
                // An absent server list becomes an empty list so that later add and clear calls
                // have something to mutate.
                if (mShoppingList == null) mShoppingList = new ArrayList<>();
                // The adapter wraps the same list object that the add, delete and clear callbacks
                // mutate. Those callbacks change this list in place and then call
                // notifyDataSetChanged.
                mAdapter = new ShoppingListAdapter(getContext(), mRowOnClickListener, mShoppingList, mInterfaceDeleteShoppingItem);
                recyclerView.setAdapter(mAdapter);
            }
            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
        }

        @Override
        public void onFailure(final int requestId, final Throwable e) {
            // Every failure hides the progress bar and shows the same server error prompt,
            // whatever the request was.
            Utils.logError(requestId, "GetShoppingListCallback", e);
            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
            Utils.showPromptDialog(NutritionShoppingListFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Handles the callback result of the API call to add a shopping list item
     */
    private class AddShoppingListItemCallback implements ApiClient.IRequestCallback<AddShoppingListItemResponse> {
        private ShoppingListItem item = null;

        public void setItem(ShoppingListItem item) {
            this.item = item;
        }

        @Override
        public void onResponse(AddShoppingListItemResponse response) {
            // The item is added only when the response carries an id and the adapter exists, that
            // is, after the list has loaded.
            if (isResumed() && response != null && response.id != null && item != null && mAdapter != null) {
                item.setId(response.id);
                mShoppingList.add(item);
                mAdapter.notifyDataSetChanged();
                if (mAddShoppingItemDialogFragment != null) {
                    // Clearing the field after dismissal stops a later response from dismissing
                    // the same dialog again.
                    mAddShoppingItemDialogFragment.dismiss();
                    mAddShoppingItemDialogFragment = null;
                }
            }

            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
        }

        @Override
        public void onFailure(final int requestId, final Throwable e) {
            Utils.logError(requestId, "AddShoppingListItemCallback", e);
            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
            Utils.showPromptDialog(NutritionShoppingListFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Handles the callback result of the API call to update a shopping item
     */
    private class UpdateShoppingListItemCallback implements ApiClient.IRequestCallback<Void> {
        private ShoppingListItem item;

        void setRow(int r) {
            item = mShoppingList.get(r);
        }

        @Override
        public void onResponse(Void nothing) {
            final View v = getView();
            Log.d("appdemo", "UpdateShoppingListItemCallback ");
            if (isResumed() && v != null) {
                // Mirrors the toggle applied to the copy that was sent.
                item.toggleChecked();

                mAdapter.notifyDataSetChanged();
            }

            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
        }

        @Override
        public void onFailure(final int requestId, final Throwable e) {
            Utils.logError(requestId, "UpdateShoppingListItemCallback", e);
            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
            Utils.showPromptDialog(NutritionShoppingListFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Handles the callback result of the API call to delete all shopping list items
     */
    private class ClearShoppingListItemCallback implements ApiClient.IRequestCallback<Void> {
        @Override
        public void onResponse(Void nothing) {
            final View v = getView();
            Log.d("appdemo", "ClearShoppingListItemCallback ");
            if (isResumed() && v != null) {
                // Clears in place so the adapter, which holds this same list, shows it empty.
                mShoppingList.clear();
                mAdapter.notifyDataSetChanged();
            }

            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
        }

        @Override
        public void onFailure(final int requestId, final Throwable e) {
            Utils.logError(requestId, "ClearShoppingListItemCallback", e);
            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
            Utils.showPromptDialog(NutritionShoppingListFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Handles the callback result of the API call to delete a shopping item
     */
    private class DeleteShoppingListItemCallback implements ApiClient.IRequestCallback<Void> {
        private int row;
        private ShoppingListItem item;

        void setRow(int r) {
            row = r;
            item = mShoppingList.get(r);
        }

        @Override
        public void onResponse(Void nothing) {
            final View v = getView();
            Log.d("appdemo", "DeleteShoppingListItemCallback " + row);
            if (isResumed() && v != null) {
                // Removes the item recorded when the delete was sent, so earlier removals do not
                // shift it.
                mShoppingList.remove(item);
                mAdapter.notifyDataSetChanged();
            }

            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
        }

        @Override
        public void onFailure(final int requestId, final Throwable e) {
            Utils.logError(requestId, "DeleteShoppingListItemCallback", e);
            final CustomCoordinatorLayoutActivity a = (CustomCoordinatorLayoutActivity) getActivity();
            Utils.toggleProgressbarVisibility(a, false);
            Utils.showPromptDialog(NutritionShoppingListFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Dialog to add a shopping list item
     * It makes the call to add shopping list item onClick OK in the dialog
     */
    public static class AddShoppingItemDialogFragment extends DialogFragment {

        static AddShoppingItemDialogFragment newInstance() {
            return new AddShoppingItemDialogFragment();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Colours are read once when the dialog is created.
            final FragmentActivity a = getActivity();
            final int buttonTextColor = ColorUtils.getNavigationTextColor(a);
            final int buttonBackgroundColor = ColorUtils.getSelectedColor(a);
            final int textColor = ColorUtils.getTextColor(a);


            final EditTextDialogView view = new EditTextDialogView(a);

            view.setTitle(R.string.add_to_shopping_list);

            final AlertDialog ret = new AlertDialog.Builder(a)
                    .setView(view)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final NutritionShoppingListFragment f = (NutritionShoppingListFragment) getParentFragment();
                            // No request is made once the list fragment is no longer resumed.
                            if (f != null && f.isResumed()) {
                                // Blank input sends no request and just closes the dialog.
                                if (TextUtils.isEmpty(view.getContent())) {
                                    dialog.dismiss();
                                } else {
                                    f.addShoppingListItem(view.getContent());
                                }
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            // AlertDialog buttons only exist once the dialog is shown, so the colours are applied
            // here and not in the builder.
            ret.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    ret.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(textColor);

                    final Button b = ret.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setTextColor(buttonTextColor);
                    b.setBackgroundColor(buttonBackgroundColor);
                }
            });

            return ret;
        }
    }
}
