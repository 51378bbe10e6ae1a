/*
 * Holds a workout schedule response: the current week and day, their maximums, start and end dates
 * as raw strings, and the list of MyDnaDiaryWorkout entries. Gson fills the fields from matching
 * JSON keys, and the getters and setters pass the values through unchanged. equals and hashCode
 * compare only these seven fields, so two responses with the same schedule match whatever their
 * inherited fields hold.
 */
package au.com.caltavik.nomergy.apilib.models.mydna;

import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Response model for the rest call get my dna workouts, reuses diary workout for the actual list
 */
public class DnaResponseWorkout extends MyDNAResponse {

    /**
     * The counters are boxed Integers, so an absent key stays null instead of becoming 0. Unboxing
     * one into an int without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("maximum_week")
    private Integer maximum_week;

    @Expose
    @SerializedName("maximum_day")
    private  Integer maximum_day;

    @Expose
    @SerializedName("current_week")
    private Integer current_week;

    @Expose
    @SerializedName("current_day")
    private Integer current_day;

    /**
     * Dates are kept as the server's strings and nothing here parses them, so no format is
     * enforced.
     */
    @Expose
    @SerializedName("start_date")
    private String start_date;

    @Expose
    @SerializedName("end_date")
    private String end_date;

    @Expose
    @SerializedName("workouts")
    private List<MyDnaDiaryWorkout> workouts;

    public Integer getMaximum_week() {
        return maximum_week;
    }

    public void setMaximum_week(Integer maximum_week) {
        this.maximum_week = maximum_week;
    }

    public Integer getCurrent_week() {
        return current_week;
    }

    public void setCurrent_week(Integer current_week) {
        this.current_week = current_week;
    }

    public Integer getCurrent_day() {
        return current_day;
    }

    public void setCurrent_day(Integer current_day) {
        this.current_day = current_day;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public Integer getMaximum_day() {
        return maximum_day;
    }

    public void setMaximum_day(Integer maximum_day) {
        this.maximum_day = maximum_day;
    }

    public List<MyDnaDiaryWorkout> getWorkouts() {
        return workouts;
    }

    public void setWorkouts(List<MyDnaDiaryWorkout> workouts) {
        this.workouts = workouts;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal to a DnaResponseWorkout with the same
        // field values. Objects.equals treats two nulls as equal.
        if (!(o instanceof DnaResponseWorkout)) return false;
        DnaResponseWorkout that = (DnaResponseWorkout) o;
        // workouts is compared with List.equals, which checks element by element in order, so the
        // same workouts in a different order are not equal.
        return Objects.equals(maximum_week, that.maximum_week) && Objects.equals(maximum_day, that.maximum_day) && Objects.equals(current_week, that.current_week) && Objects.equals(current_day, that.current_day) && Objects.equals(start_date, that.start_date) && Objects.equals(end_date, that.end_date) && Objects.equals(workouts, that.workouts);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects always have equal
        // hash codes.
        return Objects.hash(maximum_week, maximum_day, current_week, current_day, start_date, end_date, workouts);
    }
}
