/*
 * Wraps an order-details reply: Gson parses the "order_details" key into an OrderDetails, which
 * getDetails returns, or null if the key did not appear.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response Class for Order Details Request
 */
public class OrderDetailsResponse {

    @SerializedName("order_details")
    @Expose
    private OrderDetails details;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
    /**
     * Returns @OrderDetails
     *
     * @return
     */
    public OrderDetails getDetails() {
        return details;
    }
}
