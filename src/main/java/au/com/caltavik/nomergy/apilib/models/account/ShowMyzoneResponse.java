package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response telling whether MyZone is shown to the user.
 */
public class ShowMyzoneResponse {

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Boxed, so a missing key stays null.
     */
    @Expose
    @SerializedName("enable")
    private Boolean enable;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getStatus() {
        return status;
    }

    public Boolean getEnable() {
        return enable;
    }
}
