/*
 * Represents a scheduler reply: a status string plus two day-grouped lists, one for classes and
 * one for sessions. Callers check isSuccessResponse, then read the lists, which never come back as
 * null from their getters.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class TrainerClientSchedulerResponse {

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Calling equals on the constant means a null status gives false instead of throwing.
     */
    public boolean isSuccessResponse() {
        return "success".equals(getStatus());
    }

    @Expose
    @SerializedName("status")
    private String status = null;

    @Expose
    @SerializedName("classes")
    private List<TrainerClassInDay> classList;

    @Expose
    @SerializedName("sessions")
    private List<TrainerClassInDay> sessionList;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TrainerClassInDay> getClassList() {
        // A missing list yields a new empty ArrayList on each call. Items added to that list are
        // not stored back in this object; use setClassList to keep them.
        return classList == null ? new ArrayList<>() : classList;
    }

    public void setClassList(List<TrainerClassInDay> classList) {
        this.classList = classList;
    }

    public List<TrainerClassInDay> getSessionList() {
        // Same rule as getClassList: null becomes a fresh empty list that is not kept.
        return sessionList == null ? new ArrayList<>() : sessionList;
    }

    public void setSessionList(List<TrainerClassInDay> sessionList) {
        this.sessionList = sessionList;
    }
}
