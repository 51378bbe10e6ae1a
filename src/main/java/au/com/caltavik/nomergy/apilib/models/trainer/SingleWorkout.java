/*
 * Carries one workout's fields between JSON and the UI, with Gson reading and writing them through
 * the @Expose keys. Every field has a plain getter and setter with no checks, so an instance can
 * be filled one field at a time as well as parsed. Missing keys leave the strings null and both
 * booleans false.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One workout of a day, home or gym. Read from the daily workouts response, or built from a
 * MyDnaDiaryWorkout by Utils.convertWorkout; the keys match that model's.
 */
public class SingleWorkout {

    /**
     * The id stays a String and is never parsed into a number.
     */
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * SerializedName fixes the JSON key as date_id, so renaming this field does not change the
     * JSON.
     */
    @Expose
    @SerializedName("date_id")
    private String workoutDateId;

    /**
     * "home" or "gym".
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Image path as sent; Utils.formUrl resolves a relative one.
     */
    @Expose
    @SerializedName("image_path")
    private String image;

    /**
     * A missing key reads as false.
     */
    @Expose
    @SerializedName("is_favourite")
    private boolean favourite;

    /**
     * Primitive, so a missing is_completed key reads as false.
     */
    @Expose
    @SerializedName("is_completed")
    private boolean is_completed;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkoutDateId() {
        return workoutDateId;
    }

    public void setWorkoutDateId(String workoutDateId) {
        this.workoutDateId = workoutDateId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isIs_completed() {
        return is_completed;
    }

    public void setIs_completed(boolean is_completed) {
        this.is_completed = is_completed;
    }
}
