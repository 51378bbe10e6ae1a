/*
 * Shows the account subscription screen in one of two ways. When the subscription is free and
 * in-app billing is enabled, onStart asks the backend for available subscriptions, connects the
 * Play BillingClient, queries store details for their in-app codes, copies description and price
 * onto the matches and lists them; tapping one starts the store billing flow. Otherwise it shows
 * the current subscription title with its renewal or end date, and the stop item sends a cancel
 * request. onAttach must run before onCreateView, because building the billing client needs the
 * host's purchase listener, and onCreateView must run before onStart, which uses the view and the
 * client.
 */
package au.com.caltavik.nomergy.ui.views.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import au.com.caltavik.nomergy.apilib.ConversionUtils;
import au.com.caltavik.nomergy.apilib.models.ApiConstants;
import au.com.caltavik.nomergy.apilib.models.account.AvailableSubResponse;
import au.com.caltavik.nomergy.apilib.models.account.PaymentResponse;
import au.com.caltavik.nomergy.apilib.models.account.Subscription;
import au.com.caltavik.nomergy.apilib.models.clients.ApiClient;
import au.com.caltavik.nomergy.ui.R;
import au.com.caltavik.nomergy.ui.Utils;
import au.com.caltavik.nomergy.ui.models.CustomApplication;
import au.com.caltavik.nomergy.ui.views.CustomCoordinatorLayoutActivity;
import au.com.caltavik.nomergy.ui.views.NomergyFragment;
import au.com.caltavik.nomergy.ui.views.PopStackDialogFragment;
import au.com.caltavik.nomergy.ui.views.PromptDialogFragment;
import au.com.caltavik.nomergy.ui.views.account.widgets.OnSubscriptionListener;
import au.com.caltavik.nomergy.ui.views.account.widgets.SubscriptionRecyclerViewAdapter;
import au.com.caltavik.nomergy.ui.views.widgets.CustomItem;
import au.com.caltavik.nomergy.ui.views.widgets.CustomTextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the OnSubscriptionListener for the list adapter, so a tap on a listed subscription
 * comes back as OnClickSubscription.
 */
public class AccountSubscriptionFragment extends NomergyFragment implements OnSubscriptionListener {
    private Activity mActivity;
    private CustomApplication mApplication;
    private RecyclerView mRecyclerViewList;
    private String mAccessToken;

    /**
     * Built in onCreateView but connected only in GetAvaiableSubscriptionCallback;
     * querySkuDetailsAsync and launchBillingFlow are reached only after that connection reports
     * OK.
     */
    private BillingClient mBillingClient;

    @Override
    public int getFragmentTitle() {
        return R.string.account_subscriptions;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_subscription, container, false);

        // The stop item sends the cancel request through mListener.
        CustomItem stopSubscriptionItem = (CustomItem) view.findViewById(R.id.accsubs_item_stop);
        stopSubscriptionItem.setOnClickListener(mListener);
        stopSubscriptionItem.setSelected(true);

        LinearLayout normalLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_normal);
        LinearLayout inappLinearRayout = (LinearLayout) view.findViewById(R.id.linearLayout_iap);

        // Free users see the in-app list layout when IAP is on, and paying users see the normal
        // layout; with IAP off the in-app layout is always hidden.
        CustomApplication mApplicationctx = ((CustomApplication) getActivity().getApplication());
        Boolean Isfree = mApplicationctx.isSubscriptionFree();

        if(ApiConstants.bEnableIAP){
          // Comparing the Boolean with false unboxes it.
          normalLinearLayout.setVisibility(Isfree==false?View.VISIBLE:View.GONE);
          inappLinearRayout.setVisibility(Isfree==false?View.GONE:View.VISIBLE);
        } else {
            normalLinearLayout.setVisibility(View.VISIBLE);
            inappLinearRayout.setVisibility(View.GONE);
        }

        // Opens the Google Play terms page in whatever app handles ACTION_VIEW for that URL.
        View historyListener = view.findViewById(R.id.tv_terms);
        historyListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/intl/en-us_us/about/play-terms.html"));
                startActivity(i);
            }
        });

        // The adapter is attached later, in refreshsubscription, once store details have arrived.
        mRecyclerViewList = (RecyclerView) view.findViewById(R.id.recyclerView_iap_list);
        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));

        // mPurchasesUpdatedListener is the host activity, set in onAttach, so purchase results
        // from launchBillingFlow go to the activity, not to this fragment.
        mBillingClient = BillingClient.newBuilder(getContext()).setListener(mPurchasesUpdatedListener).build();

        Log.d("Constraints", "mBillingClient: "+mBillingClient);
        Log.d("Constraints", "mBillingClient: Fragment"+this);
        return view;
    }

    /**
     * Shows the progress bar before the request; GetAvaiableSubscriptionCallback hides it on
     * failure or when billing setup succeeds or disconnects.
     */
    public void getAvailableSubscription()
    {
        Utils.toggleProgressbarVisibility(((CustomCoordinatorLayoutActivity) getActivity()), true);
        CustomApplication applicationContext = (CustomApplication) getActivity().getApplication();
        ApiClient.getAvailableSubscriptionRequest("https://backend.example", new GetAvaiableSubscriptionCallback(), applicationContext.getAccessToken());
    }

    @Override
    public void onStart() {
        // Free users with in-app billing enabled get the store offers, others see their current subscription
        super.onStart();
        // getView is non-null here because onCreateView has already returned the inflated layout.
        Context context = getContext();
        View view = getView();
        CustomApplication applicationContext = (CustomApplication) context.getApplicationContext();
        String subscriptionTitle;
        String recurringText ="";

        if(Boolean.valueOf(applicationContext.isSubscriptionFree()) && ApiConstants.bEnableIAP){
            getAvailableSubscription();
        } else {
            // The title is shown only when the stored end date parses in the subscription date
            // format and the stored title is non-empty; otherwise the no-title text is shown with
            // an empty date line.
            if (ConversionUtils.getDateInMiliseconds(ConversionUtils.getSubscriptionDateformat(), applicationContext.getSubscriptionEndDate()) != null && !TextUtils.isEmpty(applicationContext.getSubscriptionTitle())) {
                subscriptionTitle = context.getString(R.string.account_subscription_title, applicationContext.getSubscriptionTitle());

                // A recurring value of 1 selects the renewal wording; any other value, such as the
                // 0 set after a cancel, selects the end-date wording. Both format the end date as
                // "dd MMMM yyyy".
                if (applicationContext.getSubscriptionRecurring() == 1) {
                    view.findViewById(R.id.accsubs_item_stop).setVisibility(View.GONE);
                    recurringText = context.getString(R.string.account_subscription_renewal, Utils.getStringofDate(Utils.getDateFromString(applicationContext.getSubscriptionEndDate()), "dd MMMM yyyy"));
                } else {
                    view.findViewById(R.id.accsubs_item_stop).setVisibility(View.GONE);
                    recurringText = context.getString(R.string.account_subscription_end_date, Utils.getStringofDate(Utils.getDateFromString(applicationContext.getSubscriptionEndDate()), "dd MMMM yyyy"));
                }
            } else {
                subscriptionTitle = context.getString(R.string.account_subscription_notitle);
                view.findViewById(R.id.accsubs_item_stop).setVisibility(View.GONE);
                recurringText = "";
            }

            ((CustomTextView) view.findViewById(R.id.accsubs_subscription)).setText(subscriptionTitle);
            ((CustomTextView) view.findViewById(R.id.accsubs_subscription_enddate)).setText(recurringText);
        }
    }

    /**
     * Does nothing if the fragment is detached or not resumed, which prevents a cancel request
     * from a screen that is no longer active.
     */
    private final View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            if (activity == null || !isResumed()) return;
            Utils.toggleProgressbarVisibility(activity, true);
            CustomApplication applicationContext = (CustomApplication) activity.getApplicationContext();
            ApiClient.sendCancelSubscription("https://backend.example", mSendStopAutoRenewalCallback, applicationContext.getAccessToken());
        }
    };

    /**
     * One shared callback instance serves every cancel request from this fragment.
     */
    private final SendStopAutoRenewalCallback mSendStopAutoRenewalCallback = new SendStopAutoRenewalCallback();

    /**
     * On success it marks the subscription as non-recurring in the application, so the next
     * onStart shows the end-date text instead of the renewal text.
     */
    private class SendStopAutoRenewalCallback implements ApiClient.IRequestCallback<Void> {
        @Override
        public void onResponse(Void result) {
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            if (activity != null) {
                PopStackDialogFragment.newInstance(getString(R.string.changes_saved)).show(getChildFragmentManager(), "dialog");
                CustomApplication applicationContext = (CustomApplication) activity.getApplicationContext();
                applicationContext.setSubscriptionRecurring(0);
            }
            Utils.toggleProgressbarVisibility(activity, false);
        }

        @Override
        public void onFailure(int statusCode, Throwable error) {
            // Logs the failure, hides the progress bar and shows a generic server error prompt.
            Utils.logError(statusCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility(((CustomCoordinatorLayoutActivity) getActivity()), false);
            Utils.showPromptDialog(AccountSubscriptionFragment.this, R.string.err_server_error, false);
        }
    }

    /**
     * Requires the host to be an Activity that implements both PaymentListener and
     * PurchasesUpdatedListener; otherwise it throws a RuntimeException and the fragment cannot
     * attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof PaymentListener))
            throw new RuntimeException(context.toString() + " must implement PaymentListener");
        mPaymentListener = (PaymentListener) context;

        if (!(context instanceof Activity))
            throw new RuntimeException(context.toString() + " fail to init activity");
        mActivity = (Activity) context;

        mAccessToken = ((CustomApplication) mActivity.getApplication()).getAccessToken();
        mApplication = (CustomApplication) mActivity.getApplication();

        if (!(context instanceof PurchasesUpdatedListener))
        throw new RuntimeException(context.toString() + " must implement PurchasesUpdatedListener");
        mPurchasesUpdatedListener = (PurchasesUpdatedListener) context;
    }

    PurchasesUpdatedListener mPurchasesUpdatedListener;

    /**
     * Clears the payment listener and activity references; mApplication and
     * mPurchasesUpdatedListener keep their values.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mPaymentListener = null;
        mActivity = null;
    }

    PaymentListener mPaymentListener;

    /**
     * Builds the SKU list from the trimmed in-app codes and asks the store for subscription
     * details. For example, if the server lists A, B and C and the store returns A and C, both get
     * their description and price, the count is 2 instead of 3, an error dialog shows, and the
     * list shows A and C.
     */
    private void refreshsubscription(final List<Subscription> subscriptionlist) {
        final List<Subscription> subscriptionsChecked = new ArrayList();

        List<String> skuList = new ArrayList<>();

        for(int i = 0; i< subscriptionlist.size(); i++){
            Subscription subscription_new = subscriptionlist.get(i);
            skuList.add(new String( subscription_new.getInappCode().trim()));
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // The SUBS type limits the query to subscription products, not one-time items.
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                // A null list or any non-OK response code goes to the failure prompt, which
                // includes that code.
                if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                    Log.d("inapppurchase", "onSkuDetailsResponse: ");
                    String strCannotFoundCodes =""; int iCountFounding = 0; String strFoundedCodes ="";
                    // Copy store description and price onto the matching server subscriptions
                    for (SkuDetails skuDetails : skuDetailsList) {
                        String sku = skuDetails.getSku();
                        String description = skuDetails.getDescription();
                        String prodid = skuDetails.getDescription();
                        String price = skuDetails.getPrice();

                        // Collects every returned SKU with a trailing comma, for the mismatch
                        // message.
                        strFoundedCodes += sku + ",";
                        Log.d("inapppurchase", "skuDetailsList: "+sku);

                        for (int i = 0; i< subscriptionlist.size(); i++) {
                            Subscription subscription_new = subscriptionlist.get(i);

                            // The break stops at the first server subscription with an equal code,
                            // so a duplicate code in the server list is never matched and always
                            // triggers the mismatch dialog.
                            if(subscription_new.getInappCode().equals(sku)){
                                subscription_new.setDesOnapp(description);
                                subscription_new.setDesPrice(price);

                                iCountFounding++;
                                subscriptionsChecked.add(subscription_new);
                                break;
                            }
                        }
                    }

                    // On any mismatch, the message lists every server code, not only the missing
                    // ones, with the found codes, the response code and the number of returned
                    // items.
                    if(iCountFounding != subscriptionlist.size()){
                        for (Subscription subscriptionNew : subscriptionlist) {
                            strCannotFoundCodes += subscriptionNew.getInappCode()+",";
                        }

                        String strMsg2Err = getString(R.string.subscription_cannot_found, strCannotFoundCodes, strFoundedCodes);
                        strMsg2Err += "code: "+ responseCode;
                        strMsg2Err += "item: "+ skuDetailsList.size();
                        Utils.showPromptDialog(AccountSubscriptionFragment.this, strMsg2Err, false);
                    }

                    // Only matched subscriptions are listed, in the order the store returned them.
                    SubscriptionRecyclerViewAdapter subscriptionRecyclerViewAdapter = new SubscriptionRecyclerViewAdapter(getContext(), subscriptionsChecked, AccountSubscriptionFragment.this);
                    mRecyclerViewList.setAdapter(subscriptionRecyclerViewAdapter);

                } else {
                    String strMsg2Err = getString(R.string.fail_to_query_in_app_details, responseCode);
                    Utils.showPromptDialog(AccountSubscriptionFragment.this, strMsg2Err, false);
                }
            }
        });
    }

    /**
     * Starts the Play purchase flow for the tapped subscription's in-app code; the outcome goes to
     * the host's PurchasesUpdatedListener.
     */
    @Override
    public void OnClickSubscription(Subscription subscription) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSku(subscription.getInappCode()).setType(BillingClient.SkuType.SUBS).build();
        mBillingClient.launchBillingFlow(getActivity(), flowParams);
    }

    /**
     * onAttach requires the host activity to implement this.
     */
    public interface PaymentListener {
        void OnSuccessPayment(List<Purchase> lstPurchases);
    }

    private class PaymentCallback implements ApiClient.IRequestCallback<PaymentResponse> {
        private String product_id;

        public PaymentCallback(String product_id) {
            this.product_id = product_id;
        }

        @Override
        public void onResponse(PaymentResponse result) {
            mApplication.setFreeSubscription(false);
            PromptDialogFragment.newInstance(mApplication.getApplicationContext().getString(R.string.payment_successful), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int i) {
                }
            }).show(getActivity().getSupportFragmentManager(), "dialog");
        }

        @Override
        public void onFailure(int statusCode, Throwable error) {
            String errorText = String.format("%s (Error code: %d)", getString(R.string.payment_successful_but_fail_to_sync), statusCode);
            Utils.showPromptDialog(AccountSubscriptionFragment.this, errorText, false);
        }
    }

    /**
     * Handles the available-subscriptions reply: a "success" status with a non-empty list starts
     * the billing connection, and anything else shows the no-subscription prompt.
     */
    private class GetAvaiableSubscriptionCallback implements ApiClient.IRequestCallback<AvailableSubResponse> {
        @Override
        public void onResponse(final AvailableSubResponse result) {
            CustomCoordinatorLayoutActivity activity = (CustomCoordinatorLayoutActivity) getActivity();
            // A detached fragment ignores the reply.
            if (activity == null) return;

            Boolean bIsAvail = false;

            if (result.getStatus().equals("success")) {
                if(result.getSubscriptionList() != null && result.getSubscriptionList().size() != 0){
                    // Set as soon as the connection starts, so a later billing setup failure does
                    // not show the no-subscription prompt.
                    bIsAvail = true;
                    // startConnection reports asynchronously; refreshsubscription needs the
                    // connected client, so it is called only from the OK branch.
                    mBillingClient.startConnection(new BillingClientStateListener() {
                        @Override
                        public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {

                            if (billingResponseCode == BillingClient.BillingResponse.OK) {
                                // The billing client is ready.
                                Utils.toggleProgressbarVisibility(((CustomCoordinatorLayoutActivity) getActivity()), false);
                                refreshsubscription(result.getSubscriptionList());
                            }
                        }
                        @Override
                        public void onBillingServiceDisconnected() {
                            Utils.toggleProgressbarVisibility(((CustomCoordinatorLayoutActivity) getActivity()), false);
                        }
                    });
                }
            }

            if(!bIsAvail){
                Utils.showPromptDialog(AccountSubscriptionFragment.this, R.string.non_available_subscription, false);
            }
        }

        @Override
        public void onFailure(int statusCode, Throwable error) {
            // Logs the failure, hides the progress bar and shows a generic server error prompt.
            Utils.logError(statusCode, getClass().getName(), error);
            Utils.toggleProgressbarVisibility(((CustomCoordinatorLayoutActivity) getActivity()), false);
            Utils.showPromptDialog(AccountSubscriptionFragment.this, R.string.err_server_error, false);
        }
    }
}
