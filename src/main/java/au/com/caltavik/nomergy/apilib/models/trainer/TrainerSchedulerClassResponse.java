/*
 * Gson-mapped reply for a trainer schedule: lists of classes, sessions and trainers, a status
 * string, the requested and current dates, and week and day numbers. Callers read it through
 * getters and test the status with isSuccessResponse. Two replies compare by value through equals
 * and hashCode, which cover every field except currentDate.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Scheduler class model response.
 */
public class TrainerSchedulerClassResponse {

    /**
     * Classes and sessions share the element type TrainerClassInDay and differ only in the JSON
     * key they are read from. Either list stays null when its key is absent.
     */
    @SerializedName("classes")
    @Expose
    private List<TrainerClassInDay> schedulerClass;

    @SerializedName("sessions")
    @Expose
    private List<TrainerClassInDay> schedulerSessions;

    @Expose
    @SerializedName("trainers")
    private List<TrainerInstructor> trainerList;

    @Expose
    @SerializedName("status")
    private String status = null;

    @Expose
    @SerializedName("requested_today")
    private String requestDay = null;

    @Expose
    @SerializedName("current_date")
    private String currentDate;

    /**
     * The zero defaults survive when the week or day key is missing from the JSON. An explicit
     * JSON null replaces them with null, which equals and hashCode both handle.
     */
    @Expose
    @SerializedName("week")
    private Integer weekNum = 0;

    @Expose
    @SerializedName("day")
    private Integer dayNum = 0;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<TrainerClassInDay> getArraySeesion() {
        return new ArrayList<>();
    }

    /**
     * Null-safe: a missing status yields false rather than an exception. The match is exact and
     * case-sensitive, so "Success" does not count.
     */
    public boolean isSuccessResponse() {
        return "success".equals(getStatus());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestDay() {
        return requestDay;
    }

    public void setRequestDay(String requestDay) {
        this.requestDay = requestDay;
    }

    public Integer getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(Integer weekNum) {
        this.weekNum = weekNum;
    }

    public Integer getDayNum() {
        return dayNum;
    }

    public void setDayNum(Integer dayNum) {
        this.dayNum = dayNum;
    }

    public List<TrainerClassInDay> getSchedulerClass() {
        return schedulerClass;
    }

    public void setSchedulerClass(List<TrainerClassInDay> schedulerClass) {
        this.schedulerClass = schedulerClass;
    }

    public List<TrainerInstructor> getTrainerList() {
        return trainerList;
    }

    public void setTrainerList(List<TrainerInstructor> trainerList) {
        this.trainerList = trainerList;
    }

    public List<TrainerClassInDay> getSchedulerSessions() {
        return schedulerSessions;
    }

    public void setSchedulerSessions(List<TrainerClassInDay> schedulerSessions) {
        this.schedulerSessions = schedulerSessions;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * Compares the seven fields that hashCode hashes, treating two nulls as equal. currentDate is
     * left out, so replies that differ only in it are equal. The instanceof test lets a subclass
     * instance match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrainerSchedulerClassResponse)) return false;

        TrainerSchedulerClassResponse response = (TrainerSchedulerClassResponse) o;

        if (status != null ? !status.equals(response.status) : response.status != null)
            return false;
        if (requestDay != null ? !requestDay.equals(response.requestDay) : response.requestDay != null)
            return false;
        if (weekNum != null ? !weekNum.equals(response.weekNum) : response.weekNum != null)
            return false;
        if (dayNum != null ? !dayNum.equals(response.dayNum) : response.dayNum != null)
            return false;
        if (schedulerClass != null ? !schedulerClass.equals(response.schedulerClass) : response.schedulerClass != null)
            return false;
        if (schedulerSessions != null ? !schedulerSessions.equals(response.schedulerSessions) : response.schedulerSessions != null)
            return false;
        return trainerList != null ? trainerList.equals(response.trainerList) : response.trainerList == null;

    }

    /**
     * Folds the same fields, in the same order as equals, with the usual multiply-by-31 step, and
     * a null field adds 0. For example, status "a" (hash 97) with every other field null gives 97
     * times 31 to the sixth power, which overflows int and wraps silently.
     */
    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (requestDay != null ? requestDay.hashCode() : 0);
        result = 31 * result + (weekNum != null ? weekNum.hashCode() : 0);
        result = 31 * result + (dayNum != null ? dayNum.hashCode() : 0);
        result = 31 * result + (schedulerClass != null ? schedulerClass.hashCode() : 0);
        result = 31 * result + (schedulerSessions != null ? schedulerSessions.hashCode() : 0);
        result = 31 * result + (trainerList != null ? trainerList.hashCode() : 0);
        return result;
    }
}
