/*
 * Lists the user's past orders in a RecyclerView and opens the details screen for a tapped row.
 * onCreateView sets up the list with a linear layout manager. onStart adds a divider, shows the
 * progress bar and requests the history with the access token. The callback either installs a new
 * adapter built with the shared row listener, or logs the failure and shows a prompt. Both
 * callback paths end by hiding the progress bar.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.account.OrderHistoryResponse;
import au.com.caltavik.nomergy.apilib.models.account.OrderOverview;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.AccountOrderHistoryAdapter;
import au.com.caltavik.nomergy.ui.views.MainActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;

import java.util.List;

public class AccountOrderHistoryFragment extends NomergyFragment {
    private final GetOrderHistoryCallback mGetOrderHistoryCallback = new GetOrderHistoryCallback();
    /**
     * Each clicked row's tag must hold its OrderOverview, which is passed to the details factory.
     * Nothing is stacked once the fragment has no activity.
     */
    private final View.OnClickListener mRowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity context = (MainActivity) getActivity();
            if (context != null)
                context.stackFragment(AccountOrderDetailsFragment.newInstance((OrderOverview) v.getTag()));
        }
    };

    @Override
    public int getFragmentTitle() {
        return R.string.account_purchase_history;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _container, @Nullable final Bundle _savedInstanceState) {
        View rootView = _inflater.inflate(R.layout.fragment_account_orderhistory, _container, false);
        RecyclerView list = rootView.findViewById(R.id.acchistory_recycler);
        // This tells the RecyclerView that changes in the adapter's content do not change the
        // list's own size.
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        MainActivity context = (MainActivity) getActivity();
        RecyclerView recyclerView = getView().findViewById(R.id.acchistory_recycler);
        Utils.initRecyclerViewDivider(context, recyclerView);
        Utils.toggleProgressbarVisibility(context, true);

        CustomApplication app = (CustomApplication) context.getApplicationContext();
        ApiClient.getOrderHistory("https://api.example", mGetOrderHistoryCallback, app.getAccessToken());
    }

    private class GetOrderHistoryCallback implements ApiClient.IRequestCallback<OrderHistoryResponse> {
        @Override
        public void onResponse(OrderHistoryResponse _response) {
            View rootView = getView();

            if (rootView != null) {
                // A null reply or a null history leaves the list as it was and shows no error;
                // only onFailure prompts the user.
                if (_response != null && _response.getHistory() != null) {
                    List<OrderOverview> history = _response.getHistory();
                    RecyclerView recyclerView = getView().findViewById(R.id.acchistory_recycler);
                    // A new adapter is set on each reply, replacing any earlier list, and every
                    // row gets the same listener.
                    recyclerView.setAdapter(new AccountOrderHistoryAdapter(mRowListener, history));
                }
            }

            MainActivity context = (MainActivity) getActivity();
            Utils.toggleProgressbarVisibility(context, false);
        }

        @Override
        public void onFailure(int _requestId, Throwable _throwable) {
            Utils.logError(_requestId, getClass().getName(), _throwable);

            MainActivity context = (MainActivity) getActivity();
            Utils.toggleProgressbarVisibility(context, false);
            // The prompt is shown after the progress bar has been hidden.
            Utils.showPromptDialog(AccountOrderHistoryFragment.this, R.string.err_server_error, false);
        }
    }
}
