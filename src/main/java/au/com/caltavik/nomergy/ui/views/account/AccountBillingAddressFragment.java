/*
 * Loads the user's billing address and a country list from the server, shows them in edit fields,
 * and sends the edited address back. onStart queries the server only while no address is held.
 * GetBillingAddressCallback stores the address wrapper and country list, then fills the views.
 * Both values go into the saved state, so a recreated fragment refills from memory instead of
 * querying again. The country field opens a list dialog built from mCountryList, and the chosen
 * entry is written back into the field. The change item reads every field into the stored address
 * and sends it.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.caltavik.nomergy.apilib.models.account.BillingAddress;
import au.com.caltavik.nomergy.apilib.models.account.BillingAddressResponse;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.viewmodels.BillingAddressWrapper;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.PopStackDialogFragment;
import au.com.caltavik.nomergy.ui.views.widgets.CustomEditText;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;

import java.util.ArrayList;

/**
 * A simple {@link NomergyFragment} subclass for editing the billing address.
 */
public class AccountBillingAddressFragment extends NomergyFragment {
    /**
     * Callbacks are held as fields and are inner classes, so they reach the fragment's state when
     * the requests finish.
     */
    private final GetBillingAddressCallback mGetBillingAddressCallback =
            new GetBillingAddressCallback();
    private final SendBillingAddressCallback mSendBillingAddressCallback =
            new SendBillingAddressCallback();
    /**
     * The change item sends the address. The country field opens the chooser, but only after a
     * country list has arrived or been restored; before that, tapping it does nothing.
     */
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final CustomCoordinatorLayoutActivity activity =
                    (CustomCoordinatorLayoutActivity) getActivity();
            final View view = getView();
            if (activity == null || view == null) {
                return;
            }

            if (v.getId() == R.id.accaddr_item_change) {
                // Show progress bar
                Utils.toggleProgressbarVisibility(activity, true);

                // Get access token and send info to server
                final String accessToken = ((CustomApplication) activity
                        .getApplicationContext()).getAccessToken();
                // getValuesFromView writes into the stored address, so the in-memory copy matches
                // what was sent.
                ApiClient.sendBillingAddress("https://api.server.example", mSendBillingAddressCallback,
                        accessToken, getValuesFromView(view));
            } else if (mCountryList != null) {
                // Launch dialog
                mDialog = Utils.showAlertDialogWithList(activity, mItemListener,
                        mCountryList.toArray(new String[mCountryList.size()]));
            }
        }
    };
    /**
     * which indexes the array built from mCountryList in the same order, so it maps directly back
     * to the list.
     */
    private final DialogInterface.OnClickListener mItemListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            final View view = getView();
            if (view == null) {
                return;
            }

            // Populate result back to edit text
            final CustomEditText editText = (CustomEditText) view.findViewById(R.id.accaddr_country);
            editText.setText(mCountryList.get(which));
        }
    };

    /**
     * Null until the first successful query or a restore from saved state.
     */
    private ArrayList<String> mCountryList;
    /**
     * Null means no address is known yet, and onStart then queries the server.
     */
    private BillingAddressWrapper mBillingAddressWrapper = null;
    /**
     * Kept so onDestroy can close a list dialog that is still open.
     */
    private Dialog mDialog = null;

    @Override
    public int getFragmentTitle() {
        return R.string.account_address;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoreInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_account_address, container, false);

        // Country
        view.findViewById(R.id.accaddr_country).setOnClickListener(mListener);

        // Change item
        final CustomItem item = (CustomItem) view.findViewById(R.id.accaddr_item_change);
        item.setOnClickListener(mListener);
        item.setSelected(true);

        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps the chooser from staying open after the fragment is destroyed.
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Utility method to get BillingAddress from current UI view
     */
    private BillingAddress getValuesFromView(@NonNull final View parent) {
        // If the address is sent before one has loaded, an empty wrapper is created here; from
        // then on onStart no longer queries the server.
        if (mBillingAddressWrapper == null) {
            mBillingAddressWrapper = new BillingAddressWrapper();
        }

        // Get billing address
        final BillingAddress address = mBillingAddressWrapper.getAddress();
        // Every field is read as plain text, so empty fields become empty strings.
        address.setFirstName(((CustomEditText) parent.findViewById(R.id.accaddr_firstname))
                .getEditableText().toString());
        address.setLastName(((CustomEditText) parent.findViewById(R.id.accaddr_lastname))
                .getEditableText().toString());
        address.setStreet1(((CustomEditText) parent.findViewById(R.id.accaddr_street1))
                .getEditableText().toString());
        address.setStreet2(((CustomEditText) parent.findViewById(R.id.accaddr_street2))
                .getEditableText().toString());
        address.setCity(((CustomEditText) parent.findViewById(R.id.accaddr_city))
                .getEditableText().toString());
        address.setRegion(((CustomEditText) parent.findViewById(R.id.accaddr_region))
                .getEditableText().toString());
        address.setPostcode(((CustomEditText) parent.findViewById(R.id.accaddr_postcode))
                .getEditableText().toString());
        address.setPhone(((CustomEditText) parent.findViewById(R.id.accaddr_phone))
                .getEditableText().toString());
        address.setCountry(((CustomEditText) parent.findViewById(R.id.accaddr_country))
                .getEditableText().toString());

        // Returns the same object the wrapper holds, not a copy.
        return address;
    }

    /**
     * Utility method to populate billing address if any
     */
    private void populateViews(@NonNull final View view) {
        // With no address known yet, the fields are left as they are.
        if (mBillingAddressWrapper != null) {
            // Populate billing address info to any view
            final BillingAddress address = mBillingAddressWrapper.getAddress();
            ((CustomEditText) view.findViewById(R.id.accaddr_firstname))
                    .setText(address.getFirstName());
            ((CustomEditText) view.findViewById(R.id.accaddr_lastname))
                    .setText(address.getLastName());
            ((CustomEditText) view.findViewById(R.id.accaddr_street1))
                    .setText(address.getStreet1());
            ((CustomEditText) view.findViewById(R.id.accaddr_street2))
                    .setText(address.getStreet2());
            ((CustomEditText) view.findViewById(R.id.accaddr_city))
                    .setText(address.getCity());
            ((CustomEditText) view.findViewById(R.id.accaddr_region))
                    .setText(address.getRegion());
            ((CustomEditText) view.findViewById(R.id.accaddr_postcode))
                    .setText(address.getPostcode());
            ((CustomEditText) view.findViewById(R.id.accaddr_phone))
                    .setText(address.getPhone());
            ((CustomEditText) view.findViewById(R.id.accaddr_country))
                    .setText(address.getCountry());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Put address and country list into the bundle
        outState.putParcelable("EXTRA_BUNDLE", mBillingAddressWrapper);
        // A null list is stored as null and restored as null.
        outState.putStringArrayList("country_list", mCountryList);
    }

    /**
     * Utility method to restore instance state if any
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        // Without saved state both fields stay null, which leads onStart to query the server.
        if (savedInstanceState != null) {
            mBillingAddressWrapper =
                    savedInstanceState.getParcelable("EXTRA_BUNDLE");
            mCountryList = savedInstanceState.getStringArrayList("country_list");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final View view = getView();
        // The choice rests only on whether an address is held; a restored address is shown without
        // a new request.
        if (mBillingAddressWrapper == null) {
            queryBillingAddress();
        } else {
            populateViews(view);
        }
    }

    /**
     * Requires an attached activity, since it is cast and dereferenced before the progress bar is
     * shown.
     */
    private void queryBillingAddress() {
        // Show progress bar
        final CustomCoordinatorLayoutActivity activity =
                ((CustomCoordinatorLayoutActivity) getActivity());
        final String access_token = ((CustomApplication) activity
                .getApplicationContext()).getAccessToken();
        // Either callback of GetBillingAddressCallback hides this progress bar again.
        Utils.toggleProgressbarVisibility(activity, true);

        // Get info from server
        ApiClient.getBillingAddress("https://api.server.example", mGetBillingAddressCallback,
                access_token);
    }

    /**
     * Simple class for call back
     */
    private class SendBillingAddressCallback implements ApiClient.IRequestCallback<Void> {

        @Override
        public void onResponse(final Void unused) {
            final CustomCoordinatorLayoutActivity activity =
                    (CustomCoordinatorLayoutActivity) getActivity();
            if (activity != null) {
                // Show confirmation dialog
                final PopStackDialogFragment fragment =
                        PopStackDialogFragment
                                .newInstance(getString(R.string.changes_saved));
                fragment.show(getChildFragmentManager(), "dialog");
            }

            // Hide progress bar
            Utils.toggleProgressbarVisibility(activity, false);
        }

        @Override
        public void onFailure(final int error, final Throwable e) {
            Utils.logError(error, getClass().getName(), e);

            // Hide progress bar if any
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
            Utils.showPromptDialog(AccountBillingAddressFragment.this, R.string
                    .err_server_error, false);
        }
    }

    /**
     * Simple class for call back
     */
    private class GetBillingAddressCallback implements ApiClient.IRequestCallback<BillingAddressResponse> {

        /**
         * A detached fragment or a response without an address leaves the state unchanged, so the
         * next onStart queries again.
         */
        @Override
        public void onResponse(final BillingAddressResponse response) {
            final Context context = getContext();
            final View view = getView();

            // Check if the response is valid before making further load
            if (context != null && view != null && response != null && response.getAddress() != null) {
                // Save in memory
                mBillingAddressWrapper = new BillingAddressWrapper(response.getAddress());
                // The countries are copied into a new list owned by this fragment.
                mCountryList = new ArrayList<>();
                mCountryList.addAll(response.getCountryList());
                // The first entry of the server list is dropped before use, so chooser indexes are
                // one lower than in response.getCountryList().
                mCountryList.remove(0);

                // Attempt to populate views
                populateViews(view);
            }

            // Hide progress bar if any
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }

        /**
         * Failure is only logged and the progress bar hidden, with no prompt; the fields stay
         * empty until a later start retries.
         */
        @Override
        public void onFailure(final int error, final Throwable e) {
            Utils.logError(error, getClass().getName(), e);

            // Hide progress bar if any
            Utils.toggleProgressbarVisibility((CustomCoordinatorLayoutActivity) getActivity(), false);
        }
    }
}
