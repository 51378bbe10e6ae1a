/*
 * Gson-mapped pair of workout lists split by setting, gym and home, each a list of SingleWorkout
 * read through getters.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Workouts {

    @SerializedName("gym")
    @Expose
    private List<SingleWorkout> gym;
    /**
     * Either list is null when its key is absent from the JSON.
     */
    @SerializedName("home")
    @Expose
    private List<SingleWorkout> home;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<SingleWorkout> getGym() {
        return gym;
    }

    public List<SingleWorkout> getHome() {
        return home;
    }
}
