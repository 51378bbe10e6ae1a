/*
 * Shows the details of one past order. The factory puts the order's id, status and date into the
 * arguments. onStart fills the order, date and status rows from those arguments straight away,
 * turns on the progress bar and requests the full details with the app's access token. The inner
 * callback then fills the money rows and adds one row per subscription, or shows an error dialog.
 * Both callback paths turn the progress bar off again.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import au.com.caltavik.nomergy.apilib.ConversionUtils;
import au.com.caltavik.nomergy.apilib.models.account.OrderDetails;
import au.com.caltavik.nomergy.apilib.models.account.OrderDetailsResponse;
import au.com.caltavik.nomergy.apilib.models.account.OrderOverview;
import au.com.caltavik.nomergy.apilib.models.account.SubscriptionOrder;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.Constants;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.PopStackDialogFragment;
import au.com.caltavik.nomergy.ui.views.account.widgets.OrderDetailsRow;

import java.util.List;

public class AccountOrderDetailsFragment extends NomergyFragment {
    /**
     * One callback is created with the fragment. Because it is an inner class, it reads the
     * fragment's view and activity when the reply arrives, not as they were when the request was
     * sent.
     */
    private final GetOrderDetailsCallback mGetOrderDetailsCallback = new GetOrderDetailsCallback();

    /**
     * Only the id, status and date are copied, which is enough to fill the header rows before the
     * detail request returns. The keys "id", "status_title" and "timestamp" must match the ones
     * read in onStart.
     */
    public static AccountOrderDetailsFragment newInstance(final OrderOverview _orderOverview) {
        Bundle args = new Bundle();
        args.putInt("id", _orderOverview.getId());
        args.putString("status_title", _orderOverview.getStatus());
        args.putLong("timestamp", _orderOverview.getOrderDate());

        AccountOrderDetailsFragment fragment = new AccountOrderDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentTitle() {
        return R.string.account_purchase_details;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _container, @Nullable final Bundle _savedInstanceState) {
        return _inflater.inflate(R.layout.fragment_account_orderdetails, _container, false);
    }

    @Override
    public void onStart() {
        // onStart runs each time the fragment becomes visible, so the header rows are rebuilt and
        // the detail request is sent again on every start.
        super.onStart();

        Bundle args = getArguments();
        MainActivity context = (MainActivity) getActivity();

        int orderId = args.getInt("id");
        long timestamp = args.getLong("timestamp");
        String statusTitle = args.getString("status_title");

        View rootView = getView();

        OrderDetailsRow itemOrder = rootView.findViewById(R.id.accodd_order);
        // The id is shown with a hash prefix, so order 1042 reads "#1042".
        itemOrder.setItemValue("#" + orderId);

        OrderDetailsRow itemDate = rootView.findViewById(R.id.accodd_date);
        itemDate.setItemValue(ConversionUtils.getDateInString(Constants.DATEFORMAT_ORDER, timestamp));

        OrderDetailsRow itemStatus = rootView.findViewById(R.id.accodd_status);
        itemStatus.setItemValue(statusTitle);

        // The progress bar turned on here is turned off again in both onResponse and onFailure.
        Utils.toggleProgressbarVisibility(context, true);

        CustomApplication app = (CustomApplication) context.getApplicationContext();
        ApiClient.getOrderDetails("https://api.example", mGetOrderDetailsCallback, app.getAccessToken(), orderId);
    }

    /**
     * Receives the order-details reply and turns it into rows on the screen.
     */
    private class GetOrderDetailsCallback implements ApiClient.IRequestCallback<OrderDetailsResponse> {
        @Override
        public void onResponse(OrderDetailsResponse _response) {
            // getView returns null once the fragment's view is gone, so a late reply skips all
            // view work but still reaches the progress-bar reset below.
            View rootView = getView();
            Context ctx = getContext();

            if (rootView != null) {
                if (_response != null && _response.getDetails() != null) {
                    OrderDetails orderDetails = _response.getDetails();


                    OrderDetailsRow subtotal = rootView.findViewById(R.id.accodd_subtotal);
                    // The amount is joined to "$" as it comes from the model, so its number format
                    // is whatever getSubTotal returns.
                    subtotal.setItemValue("$" + orderDetails.getSubTotal());

                    OrderDetailsRow delivery = rootView.findViewById(R.id.accodd_delivery);
                    delivery.setItemValue("$0.00");

                    OrderDetailsRow total = rootView.findViewById(R.id.accodd_total);
                    total.setItemValue("$" + orderDetails.getTotal());

                    List<SubscriptionOrder> purchases = orderDetails.getSubscriptions();
                    LinearLayout container = rootView.findViewById(R.id.accodd_item_container);
                    // All item rows share this one params object: full width, with height fitting
                    // the content.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    for (SubscriptionOrder p : purchases) {
                        OrderDetailsRow row = new OrderDetailsRow(ctx);

                        String title = p.getTitle();

                        // The quantity is added only when it is positive: title "Box" with
                        // quantity 3 gives "Box x 3", while quantity 0 leaves "Box".
                        if (p.getQuantity() > 0) {
                            title = title + " x " + p.getQuantity();
                        }

                        row.setItemTitle(title);
                        row.setItemValue("$" + p.getTotal());
                        row.setLayoutParams(params);

                        // Rows are added after whatever the container already holds, in the order
                        // the subscriptions list gives them.
                        container.addView(row);
                    }
                } else {
                    // A null reply, or a reply without details, is treated as a server error and
                    // shown in a dialog owned by this fragment's child fragment manager.
                    PopStackDialogFragment dialogFragment = PopStackDialogFragment.newInstance(getString(R.string.err_server_error));
                    dialogFragment.show(getChildFragmentManager(), "dialog");
                }
            }

            // This sits outside the view check, so the progress bar is cleared whether or not the
            // view still exists.
            MainActivity context = (MainActivity) getActivity();
            Utils.toggleProgressbarVisibility(context, false);
        }

        @Override
        public void onFailure(int _requestId, Throwable _throwable) {
            // The error is logged under the callback's class name, together with the request id.
            Utils.logError(_requestId, getClass().getName(), _throwable);
            MainActivity context = (MainActivity) getActivity();
            Utils.toggleProgressbarVisibility(context, false);

            // A fragment the user has already left shows no error.
            if (context != null) {
                PopStackDialogFragment dialogFragment = PopStackDialogFragment.newInstance(getString(R.string.err_server_error));
                dialogFragment.show(getChildFragmentManager(), "dialog");
            }
        }
    }
}
