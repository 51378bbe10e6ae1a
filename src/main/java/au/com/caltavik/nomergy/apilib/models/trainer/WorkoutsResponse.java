/*
 * Gson-mapped workout plan reply: the current week and day, start and end date strings, the gym
 * and home workouts nested in Workouts, and a separate favourites list, all read-only through
 * getters.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model object for data from API json
 */
public class WorkoutsResponse {

    /**
     * The primitive -1 defaults persist when the key is missing. They also persist when the JSON
     * value is null, since Gson does not write null into a primitive. A real week 0 therefore
     * stays distinguishable.
     */
    @Expose
    @SerializedName("current_week")
    private int currentWeek = -1;

    @Expose
    @SerializedName("current_day")
    private int currentDay = -1;

    @Expose
    @SerializedName("start_date")
    private String startDate = null;

    @Expose
    @SerializedName("end_date")
    private String endDate = null;

    @Expose
    @SerializedName("workouts")
    private Workouts workouts;

    @Expose
    @SerializedName("favourite_workouts")
    private List<SingleWorkout> favourites;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int getCurrentWeek() {
        return currentWeek;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public Workouts getWorkouts() {
        return workouts;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<SingleWorkout> getFavourites() {
        return favourites;
    }
}
