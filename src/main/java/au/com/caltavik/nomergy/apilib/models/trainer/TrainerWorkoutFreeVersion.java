/*
 * Read-only model of one free-version workout, filled by Gson from the @Expose keys. It has
 * getters but no setters or explicit constructors, so its fields are only set through
 * deserialization.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One workout of the free version's workout list.
 */
public class TrainerWorkoutFreeVersion {

    /**
     * Boxed Integer, so a missing id stays null; unboxing it to an int would then throw a
     * NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * The date id stays a String as sent.
     */
    @Expose
    @SerializedName("workout_date_id")
    private String workout_date_id;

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
    @SerializedName("img_path")
    private String img_path;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public Integer getId() {
        return id;
    }

    public String getWorkout_date_id() {
        return workout_date_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg_path() {
        return img_path;
    }
}
