/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing 1.x), which is not served
 * here. It answers unpaid: it holds no purchases and a launched flow ends without payment.
 */
package com.android.billingclient.api;

/** What the store tells of one product. */
public class SkuDetails {
    private final String mSku;
    private final String mDescription;
    private final String mPrice;

    SkuDetails(String sku, String description, String price) {
        mSku = sku;
        mDescription = description;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getPrice() {
        return mPrice;
    }
}
