/*
 * Gson-mapped workout detail: title, description, exercise list, the body_before and body_after
 * strings, and a video address, all read only through getters. It arrives nested inside
 * WorkoutDetailsResponse under the "workout" key.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model object for workout details, subset of {@link WorkoutDetailsResponse}
 */
public class WorkoutDetails {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Element type is Exercise; the list is null, not empty, when workout_exercises is absent.
     */
    @Expose
    @SerializedName("workout_exercises")
    private List<Exercise> exercises;

    @Expose
    @SerializedName("body_before")
    private String before;

    @Expose
    @SerializedName("body_after")
    private String after;

    @Expose
    @SerializedName("video")
    private String videoUrl;

    // Not mapped from the API json
    private String retina;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    /**
     * Nothing in this class assigns retina, so this returns null unless reflection has set the
     * field.
     */
    public String getRetina() {
        return retina;
    }

    public String getBefore() {
        return before;
    }

    public String getAfter() {
        return after;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
