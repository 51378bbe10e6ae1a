/*
 * Gson-mapped envelope whose only content is the WorkoutDetails object under the "workout" key;
 * getDetails returns null when that key is missing.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model object for workout details
 */
public class WorkoutDetailsResponse {

    @Expose
    @SerializedName("workout")
    private WorkoutDetails details;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public WorkoutDetails getDetails() {
        return details;
    }
}
