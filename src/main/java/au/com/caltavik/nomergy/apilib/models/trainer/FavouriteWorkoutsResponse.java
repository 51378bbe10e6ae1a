/*
 * Carries a favourites reply: a status string and a list of diary workout objects that Gson parses
 * from "favourite_workouts".
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class FavouriteWorkoutsResponse {
    /**
     * The status is read from the "success" key, not "status", so it holds whatever string that
     * key carries.
     */
    @Expose
    @SerializedName("success")
    private String status = null;


    @Expose
    @SerializedName("favourite_workouts")
    private List<MyDnaDiaryWorkout> favourite_workouts;


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getStatus() {
        return status;
    }

    /**
     * This returns the parsed list itself, or null when the key is absent; callers must check for
     * null before iterating.
     */
    public List<MyDnaDiaryWorkout> getFavourite_workouts() {
        return favourite_workouts;
    }
}
