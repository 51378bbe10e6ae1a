/*
 * Holds the onboarding energy calculation result as Gson reads it: a success flag and the result
 * text.
 */
package au.com.caltavik.nomergy.apilib.models.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response of the onboarding energy calculation.
 */
public class CalculateResponse {

    /**
     * False when the key is missing.
     */
    @Expose
    @SerializedName("success")
    private boolean success;

    /**
     * Kept as a String; it stays null when the key is absent.
     */
    @Expose
    @SerializedName("result")
    private String result;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}
