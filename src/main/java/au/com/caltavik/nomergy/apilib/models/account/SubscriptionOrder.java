/*
 * One subscription line inside an order: Gson maps "title", "total_price" and "quantity" onto
 * read-only fields. OrderDetails holds a list of these.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * POJO class for Subscription Order
 */
public class SubscriptionOrder {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The JSON key is "total_price", but the field and its getter are named total; the price stays
     * as text.
     */
    @SerializedName("total_price")
    @Expose
    private String total;
    /**
     * Starts at 0, which is also what getQuantity returns when the key is absent.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity = 0;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
    /**
     * Returns Subscription Title
     *
     * @return
     */
    public String getTitle() {
        return title;
    }
    /**
     * Returns Subscription total
     *
     * @return
     */
    public String getTotal() {
        return total;
    }
    /**
     * Returns Subscription Quantity
     *
     * @return
     */
    public int getQuantity() {
        return quantity;
    }
}
