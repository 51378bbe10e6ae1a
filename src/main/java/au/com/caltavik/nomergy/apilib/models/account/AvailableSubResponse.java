/*
 * Gson model of the subscriptions the user can buy: deserialization fills a status and a list of
 * Subscription entries, which callers read through the two getters, since the class has no
 * setters.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response listing the subscriptions the user can buy.
 */
public class AvailableSubResponse {

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Stays null when the response has no "subscriptions" key, because Gson leaves a field
     * untouched when its key is absent.
     */
    @Expose
    @SerializedName("subscriptions")
    private List<Subscription> subscriptionList;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getStatus() {
        return status;
    }

    public List<Subscription> getSubscriptionList() {
        return subscriptionList;
    }
}
