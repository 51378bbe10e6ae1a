/*
 * One row of order history: Gson fills the order id, a raw "timestamp" value and the
 * "status_title" text.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * POJO Class for Order Overview
 */
public class OrderOverview {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("timestamp")
    @Expose
    private long orderDate;
    @SerializedName("status_title")
    @Expose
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
     * Returns Order's Timestamp
     *
     * @return
     */
    public long getOrderDate() {
        // Multiplies the stored value by 1000 on every call, so 1500000000 comes back as
        // 1500000000000. Both operands are long, so the product is computed in long arithmetic.
        return orderDate * 1000l;
    }
    /**
     * Returns Order Status
     *
     * @return
     */
    public String getStatus() {
        return status;
    }

}
