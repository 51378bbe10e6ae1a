package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response of registering or checking a MyZone account.
 */
public class RegisterMyZoneResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("device_id")
    private String deviceId;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * True only for the exact, case-sensitive status "success"; a null status gives false.
     */
    public boolean isSuccessResponse() {
        return "success".equals(getStatus());
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
