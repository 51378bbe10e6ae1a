/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 1.x), which is not served
 * here. It answers unpaid: it holds no purchases and a launched flow ends without payment.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@BillingClient.BillingResponse int responseCode, List<Purchase> purchases);
}
