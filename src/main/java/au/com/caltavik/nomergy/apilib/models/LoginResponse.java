package au.com.caltavik.nomergy.apilib.models;

import au.com.caltavik.nomergy.apilib.models.user.User;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response of the login request.
 */
public class LoginResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Same key as ApiConstants.TAG_TOKEN. An empty token marks a server error.
     */
    @Expose
    @SerializedName("api_access_token")
    private String token;

    /**
     * Boxed, so a missing key stays null.
     */
    @Expose
    @SerializedName("onboarded")
    private Integer onBoarded;

    @Expose
    @SerializedName("user")
    private User user;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public Integer getOnBoarded() {
        return onBoarded;
    }

    public User getUser() {
        return user;
    }
}
