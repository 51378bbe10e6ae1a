/*
 * Wraps a reply whose "my_beginning" key Gson parses into a BeginningInfo. getInfo returns that
 * object, or null when the key was absent from the JSON.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response class for Beginning Info
 */
public class BeginningInfoResponse {

    @SerializedName("my_beginning")
    @Expose
    private BeginningInfo info;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
    /**
     * Returns @BeginningInfo
     *
     * @return
     */
    public BeginningInfo getInfo() {
        return info;
    }
}
