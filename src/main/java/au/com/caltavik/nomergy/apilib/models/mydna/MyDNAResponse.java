package au.com.caltavik.nomergy.apilib.models.mydna;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Base of the responses that carry a status and a message. Only "success" in status counts as
 * success. Subclasses that are Parcelable write this part first through writeToParcel and read it
 * back through the Parcel constructor.
 */
public class MyDNAResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * No-argument constructor used for JSON parsing.
     */
    public MyDNAResponse() {
    }

    /**
     * Reads status then message, the order writeToParcel writes them.
     */
    protected MyDNAResponse(Parcel in) {
        this.status = in.readString();
        this.message = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.message);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyDNAResponse)) return false;
        MyDNAResponse that = (MyDNAResponse) o;
        return Objects.equals(status, that.status) && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, message);
    }
}
