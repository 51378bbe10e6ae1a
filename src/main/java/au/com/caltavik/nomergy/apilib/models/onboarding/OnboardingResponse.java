/*
 * Holds the status string that Gson reads from the "status" key of an onboarding reply, and prints
 * every field by reflection in toString.
 */
package au.com.caltavik.nomergy.apilib.models.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class OnboardingResponse {
    @Expose
    @SerializedName("status")
    private String status;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getStatus() {
        return status;
    }
}
