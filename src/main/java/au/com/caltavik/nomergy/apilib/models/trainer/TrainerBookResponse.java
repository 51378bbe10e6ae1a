package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response of booking a class.
 */
public class TrainerBookResponse {

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Kept as a string; a later cancel sends it back as is.
     */
    @Expose
    @SerializedName("booking_id")
    private String bookingId;

    @Expose
    @SerializedName("message")
    private String message;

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

    public String getBookingId() {
        return bookingId;
    }

    public String getMessage() {
        return message;
    }
}
