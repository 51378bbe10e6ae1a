/*
 * Gson-mapped user account: id, username, email, and avatar, before and after image paths, each in
 * a normal and a retina form, plus a Profile, a UserMeta and a locally held weight goal. Every
 * field has a plain getter and setter, so the object can be built from JSON or filled by hand, and
 * toString dumps all fields by reflection.
 */
package au.com.caltavik.nomergy.apilib.models.user;

import au.com.caltavik.nomergy.apilib.models.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class User {

    /**
     * The id is held as a String, so a numeric JSON id is read as its text form.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("username")
    private String username;

    /**
     * Each image comes as a pair of keys, a plain path and a retina path, stored independently;
     * one may be set while the other is null.
     */
    @Expose
    @SerializedName("avatar_image_path")
    private String avatarImagePath;

    @Expose
    @SerializedName("avatar_retina_image_path")
    private String avatarRetinaImagePath;

    @Expose
    @SerializedName("before_image_path")
    private String beforeImagePath;

    @Expose
    @SerializedName("before_retina_image_path")
    private String beforeRetinaImagePath;

    @Expose
    @SerializedName("after_image_path")
    private String afterImagePath;

    @Expose
    @SerializedName("after_retina_image_path")
    private String afterRetinaImagePath;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * The nested profile and meta objects are null when their keys are absent, and their getters
     * return them without defaults.
     */
    @Expose
    @SerializedName("profile")
    private Profile profile;

    private int weightGoal;

    @Expose
    @SerializedName("meta")
    private UserMeta meta;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getWeightGoal() {
        return weightGoal;
    }

    public void setWeightGoal(int weightGoal) {
        this.weightGoal = weightGoal;
    }

    public String getAvatarImagePath() {
        return avatarImagePath;
    }

    public void setAvatarImagePath(String avatarImagePath) {
        this.avatarImagePath = avatarImagePath;
    }

    public String getAvatarRetinaImagePath() {
        return avatarRetinaImagePath;
    }

    public void setAvatarRetinaImagePath(String avatarRetinaImagePath) {
        this.avatarRetinaImagePath = avatarRetinaImagePath;
    }

    public String getBeforeImagePath() {
        return beforeImagePath;
    }

    public void setBeforeImagePath(String beforeImagePath) {
        this.beforeImagePath = beforeImagePath;
    }

    public String getBeforeRetinaImagePath() {
        return beforeRetinaImagePath;
    }

    public void setBeforeRetinaImagePath(String beforeRetinaImagePath) {
        this.beforeRetinaImagePath = beforeRetinaImagePath;
    }

    public String getAfterImagePath() {
        return afterImagePath;
    }

    public void setAfterImagePath(String afterImagePath) {
        this.afterImagePath = afterImagePath;
    }

    public String getAfterRetinaImagePath() {
        return afterRetinaImagePath;
    }

    public void setAfterRetinaImagePath(String afterRetinaImagePath) {
        this.afterRetinaImagePath = afterRetinaImagePath;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public UserMeta getMeta() {
        return meta;
    }

    public void setMeta(UserMeta meta) {
        this.meta = meta;
    }

    /**
     * Reflects over all fields, email included, so logging a User writes every stored value.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
