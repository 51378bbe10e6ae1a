package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Account basic details, read from the "user" object and filled from the form when updating.
 */
public class AccountBasics {

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("username")
    @Expose
    private String userName;

    /**
     * Only ever set from the form; the server does not send it back.
     */
    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Read as a country's display name, one of the keys of AccountBasicResponse's country map; set
     * to that key's code when the basics are sent back.
     */
    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("country_name")
    @Expose
    private String countryName;

    /**
     * A URL when read from the server, a local file path when set from the form.
     */
    @SerializedName("avatar")
    @Expose
    private String avatar;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
