/*
 * Describes a single order as parsed from JSON: id, subtotal, total, currency and the list of
 * SubscriptionOrder lines. Two more fields, timestamp and status, are set after parsing through
 * the only setters in the class.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * POJO Class for Order Details
 */
public class OrderDetails {

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * Amounts are kept as strings, so any numeric parsing or formatting is left to callers.
     */
    @SerializedName("subtotal")
    @Expose
    private String subTotal;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("subscriptions")
    @Expose
    private List<SubscriptionOrder> subscriptions;
    private long timestamp;
    private String status;


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
    /**
     * Returns Order ID
     *
     * @return
     */
    public int getId() {
        return id;
    }
    /**
     * Returns Order Subscription Total
     *
     * @return
     */
    public String getSubTotal() {
        return subTotal;
    }
    /**
     * Returns Order's Grand Total
     *
     * @return
     */
    public String getTotal() {
        return total;
    }
    /**
     * Returns Order Currency
     *
     * @return
     */
    public String getCurrency() {
        return currency;
    }
    /**
     * Returns List of Order's Subscription
     *
     * @return
     */
    public List<SubscriptionOrder> getSubscriptions() {
        return subscriptions;
    }

    /**
     * Returns the stored value unchanged, unlike OrderOverview.getOrderDate, which scales its
     * value by 1000.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getStatus() {
        return status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
