/*
 * Wraps the single exercise object under the "exercise" key of an exercise-details reply;
 * getExercise is null when that key is absent.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ExerciseDetailsResponse {

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Expose
    @SerializedName("exercise")
    private Exercise exercise;

    public Exercise getExercise() {
        return exercise;
    }
}
