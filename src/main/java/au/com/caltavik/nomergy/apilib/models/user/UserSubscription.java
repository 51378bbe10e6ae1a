/*
 * Gson-mapped subscription record: numeric id, recurring number, free and free-access flags,
 * title, status, and start and end date strings. The all-field constructor and the setters let
 * callers build or change one by hand; toString dumps every field.
 */
package au.com.caltavik.nomergy.apilib.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Model object for the user subscription info
 */
public class UserSubscription {

    /**
     * The -1, 0 and false initialisers are overwritten whenever the constructor runs. With no
     * no-argument constructor, Gson by default creates instances without running them, so absent
     * keys leave id at 0.
     */
    @Expose
    @SerializedName("id")
    private int id = -1;

    /**
     * is_recurring is held as an int, while is_free_access and is_free are read as booleans.
     */
    @Expose
    @SerializedName("is_recurring")
    private int recurring = 0;

    @Expose
    @SerializedName("is_free_access")
    private boolean free_access = false;

    @Expose
    @SerializedName("is_free")
    private boolean free = false;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("end_date")
    private String endDate;


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Every field is assigned, though not in parameter order. free comes before free_access among
     * the arguments, and swapping the two booleans at a call site still compiles.
     */
    public UserSubscription(int id, String title, String status, int recurring, boolean free, boolean free_access, String startDate, String endDate) {
        this.id = id;
        this.title = title;
        this.status = status;
        this.recurring = recurring;
        this.free = free;
        this.startDate = startDate;
        this.endDate = endDate;
        this.free_access = free_access;
    }

    public boolean isFree_access() {
        return free_access;
    }

    public void setFree_access(boolean free_access) {
        this.free_access = free_access;
    }

    public String getTitle() {
        return title;
    }

    public int getRecurring() {
        return recurring;
    }

    public void setRecurring(int recurring) {
        this.recurring = recurring;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public boolean isFree() {
        return free;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
