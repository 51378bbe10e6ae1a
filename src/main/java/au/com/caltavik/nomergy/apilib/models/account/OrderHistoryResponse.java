/*
 * Wraps an order-history reply by mapping the "orders_history" array to a list of OrderOverview
 * entries. getHistory returns that list as parsed, or null when the key is missing.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response Class for Order History request
 */
public class OrderHistoryResponse {

    @SerializedName("orders_history")
    @Expose
    private List<OrderOverview> history;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
    /**
     * Returns list of @OrderOverview
     *
     * @return
     */
    public List<OrderOverview> getHistory() {
        return history;
    }
}
