/*
 * Holds the parsed body of an account-basics reply. Gson maps the "user" object to AccountBasics
 * and keeps the "country" object as a string-to-string map. There are no setters, so callers only
 * read both values.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response Class for Account Basic Details
 */
public class AccountBasicResponse {

    @SerializedName("user")
    @Expose
    private AccountBasics accountBasics;

    @SerializedName("country")
    @Expose
    private Map<String, String> countries;


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
    /**
     * Returns @AccountBasics
     *
     * @return
     */
    public AccountBasics getAccountBasics() {
        return accountBasics;
    }

    public Map<String, String> getCountries() {
        return countries;
    }

}
