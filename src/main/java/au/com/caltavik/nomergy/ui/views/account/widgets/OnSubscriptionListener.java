/*
 * Callback that receives the subscription whose row was tapped in SubscriptionRecyclerViewAdapter.
 */
package au.com.caltavik.nomergy.ui.views.account.widgets;

import au.com.caltavik.nomergy.apilib.models.account.Subscription;

public interface OnSubscriptionListener {
    void OnClickSubscription(Subscription item);
}
