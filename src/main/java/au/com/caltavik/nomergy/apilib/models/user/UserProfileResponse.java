/*
 * Holds the signed-in user's profile as Gson reads it, adding these fields to those inherited from
 * MyDNAResponse. There are only getters, so deserialization is the only way the fields get set.
 * equals and hashCode never call the superclass versions. Two responses that differ only in
 * inherited state therefore still compare equal.
 */
package au.com.caltavik.nomergy.apilib.models.user;

import au.com.caltavik.nomergy.apilib.models.Profile;
import au.com.caltavik.nomergy.apilib.models.mydna.MyDNAResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Profile details of the signed-in user.
 */
public class UserProfileResponse extends MyDNAResponse {

    /**
     * Nested object; it stays null when the key is absent.
     */
    @Expose
    @SerializedName("profile")
    private Profile profile;

    /**
     * Primitive ints, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("week")
    private int week;

    @Expose
    @SerializedName("day")
    private int day;

    /**
     * Kept apart from day; both read as 0 when their key is missing, so 0 cannot be told apart
     * from absent.
     */
    @Expose
    @SerializedName("day_id")
    private int dayId;

    /**
     * Boxed, so a missing key stays null.
     */
    @Expose
    @SerializedName("onboarded")
    private Integer onboarded;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("birthday")
    private String birthday;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("club")
    private String club;

    /**
     * Null when the user has no subscription.
     */
    @Expose
    @SerializedName("subscription")
    private UserSubscription userSubscription;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public Profile getProfile() {
        return profile;
    }

    public int getWeek() {
        return week;
    }

    public int getDay() {
        return day;
    }

    public int getDayId() {
        return dayId;
    }

    /**
     * Returns the boxed value. Comparing it with an int unboxes it and throws a
     * NullPointerException when the key was absent.
     */
    public Integer getOnboarded() {
        return onboarded;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getClub() {
        return club;
    }

    public UserSubscription getUserSubscription() {
        return userSubscription;
    }

    /**
     * Compares the fields declared here; Profile and UserSubscription compare by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also matches subclasses of UserProfileResponse.
        if (!(o instanceof UserProfileResponse)) return false;
        UserProfileResponse that = (UserProfileResponse) o;
        // The three ints compare with ==, and every other field goes through Objects.equals, where
        // two nulls match.
        return week == that.week && day == that.day && dayId == that.dayId &&
                Objects.equals(profile, that.profile) &&
                Objects.equals(onboarded, that.onboarded) &&
                Objects.equals(avatar, that.avatar) &&
                Objects.equals(firstName, that.firstName) &&
                Objects.equals(lastName, that.lastName) &&
                Objects.equals(gender, that.gender) &&
                Objects.equals(birthday, that.birthday) &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(email, that.email) &&
                Objects.equals(club, that.club) &&
                Objects.equals(userSubscription, that.userSubscription);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, so equal objects share a hash; the
        // ints are boxed for Objects.hash.
        return Objects.hash(profile, week, day, dayId, onboarded, avatar, firstName, lastName, gender, birthday, phone, email, club, userSubscription);
    }
}
