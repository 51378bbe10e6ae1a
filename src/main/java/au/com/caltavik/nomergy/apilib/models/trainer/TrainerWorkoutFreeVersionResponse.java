/*
 * Gson-mapped reply holding the user's favourite free-version workouts, read from the
 * "favourite_workouts" key, and a status string, both exposed read-only through getters.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model object for response of Trainer - Workout (Free Version)
 */
public class TrainerWorkoutFreeVersionResponse {

    /**
     * Null when the key is absent; there is no setter, so only deserialisation or reflection fills
     * it.
     */
    @SerializedName("favourite_workouts")
    @Expose
    private List<TrainerWorkoutFreeVersion> workouts;

    @Expose
    @SerializedName("status")
    private String status = null;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<TrainerWorkoutFreeVersion> getWorkouts() {
        return workouts;
    }

    public String getStatus() {
        return status;
    }
}
