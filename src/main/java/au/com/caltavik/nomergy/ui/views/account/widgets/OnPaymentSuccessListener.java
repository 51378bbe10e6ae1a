/*
 * Callback that receives the list of Play Billing purchases to handle.
 */
package au.com.caltavik.nomergy.ui.views.account.widgets;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface OnPaymentSuccessListener {
    void handlePurchase(List<Purchase> purchases);
}
