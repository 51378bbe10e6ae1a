package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response of cancelling a class booking.
 */
public class TrainerCancelBookingResponse {

    @Expose
    @SerializedName("status")
    private String status;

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
}
