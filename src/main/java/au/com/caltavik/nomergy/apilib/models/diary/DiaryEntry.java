/*
 * Models one diary entry, as Gson parses it and as it is parcelled between Android components. An
 * entry holds a week and day, its status, meps and calorie strings, display flags, weekly points
 * and a list of progress options. writeToParcel and the Parcel constructor handle the thirteen
 * fields in the same order, so a field added to one must go at the same position in the other. The
 * Boolean and Integer fields go through writeValue so that null survives, and the options list
 * travels through writeList and readList. equals and hashCode cover the same thirteen fields.
 */
package au.com.caltavik.nomergy.apilib.models.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class DiaryEntry implements Parcelable {

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * weekId and day_id are primitives, so both default to 0 when the JSON leaves them out.
     */
    @Expose
    @SerializedName("week_id")
    private int weekId;

    @Expose
    @SerializedName("day_id")
    private int day_id;

    /**
     * Totals and values are kept as the strings the server sends; nothing here parses them as
     * numbers.
     */
    @Expose
    @SerializedName("total_meps")
    private String totalMeps;

    @Expose
    @SerializedName("total_calories")
    private String totalCalories;

    @Expose
    @SerializedName("meps")
    private String meps;

    @Expose
    @SerializedName("calories")
    private String calories;

    /**
     * Boxed Boolean that is null when show_myzone is missing; unboxing it without a null check
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("show_myzone")
    private Boolean showMyZone;

    @Expose
    @SerializedName("energy_goal")
    private String energy_goal;

    @Expose
    @SerializedName("show_energy")
    private Boolean show_energy;

    @Expose
    @SerializedName("show_total_weekly_points")
    private Boolean show_total_weekly_points;

    /**
     * Boxed so a missing total stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("total_weekly_points")
    private Integer total_weekly_points;

    /**
     * Filled from the weekly_progress_options key.
     */
    @Expose
    @SerializedName("weekly_progress_options")
    private List<DiaryEntryEntity> entities;

    /* Getters / Setters */

    public Boolean getShow_total_weekly_points() {
        return show_total_weekly_points;
    }

    public void setShow_total_weekly_points(Boolean show_total_weekly_points) {
        this.show_total_weekly_points = show_total_weekly_points;
    }

    public Integer getTotal_weekly_points() {
        return total_weekly_points;
    }

    public void setTotal_weekly_points(Integer total_weekly_points) {
        this.total_weekly_points = total_weekly_points;
    }

    public String getStatus() {
        return status;
    }

    public int getWeekId() {
        return weekId;
    }

    public List<DiaryEntryEntity> getEntities() {
        return entities;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalMeps() {
        return totalMeps;
    }

    public void setTotalMeps(String totalMeps) {
        this.totalMeps = totalMeps;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    public Boolean getShowMyZone() {
        return showMyZone;
    }

    public void setShowMyZone(Boolean showMyZone) {
        this.showMyZone = showMyZone;
    }

    public void setShow_energy(Boolean show_energy) {
        this.show_energy = show_energy;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getMeps() {
        return meps;
    }

    public String getCalories() {
        return calories;
    }


    public String getEnergy_goal() {
        return energy_goal;
    }

    public Boolean getShow_energy() {
        return show_energy;
    }

    public void setWeekId(int weekId) {
        this.weekId = weekId;
    }

    public void setMeps(String meps) {
        this.meps = meps;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setEnergy_goal(String energy_goal) {
        this.energy_goal = energy_goal;
    }

    public void setEntities(List<DiaryEntryEntity> entities) {
        this.entities = entities;
    }

    /**
     * day_id is only set by Gson or by the Parcel constructor, since the class has no setter for
     * it.
     */
    public int getDay_id() {
        return day_id;
    }

    /* Parcelable implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel layout; the Parcel constructor must read the same
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeInt(this.weekId);
        dest.writeInt(this.day_id);
        dest.writeString(this.totalMeps);
        dest.writeString(this.totalCalories);
        dest.writeString(this.meps);
        dest.writeString(this.calories);
        // writeValue writes a type tag before the value, so a null Boolean or Integer is restored
        // as null.
        dest.writeValue(this.showMyZone);
        dest.writeString(this.energy_goal);
        dest.writeValue(this.show_energy);
        dest.writeValue(this.show_total_weekly_points);
        dest.writeValue(this.total_weekly_points);
        // writeList writes each element with its type, and because DiaryEntryEntity is Parcelable
        // each element carries its class name and fields.
        dest.writeList(this.entities);
    }

    public DiaryEntry() {
    }

    /**
     * Reads in writeToParcel's order, one field at a time.
     */
    protected DiaryEntry(Parcel in) {
        this.status = in.readString();
        this.weekId = in.readInt();
        this.day_id = in.readInt();
        this.totalMeps = in.readString();
        this.totalCalories = in.readString();
        this.meps = in.readString();
        this.calories = in.readString();
        // Each cast matches the type that writeValue recorded for that field.
        this.showMyZone = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.energy_goal = in.readString();
        this.show_energy = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.show_total_weekly_points = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.total_weekly_points = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList fills a list it is handed, so one is created first; a list written as null
        // reads back as an empty list.
        this.entities = new ArrayList<>();
        // The class loader lets each element's written class name resolve back to
        // DiaryEntryEntity.
        in.readList(this.entities, DiaryEntryEntity.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to unmarshal entries, including those inside
     * Diary's typed list.
     */
    public static final Parcelable.Creator<DiaryEntry> CREATOR = new Parcelable.Creator<DiaryEntry>() {
        @Override
        public DiaryEntry createFromParcel(Parcel source) {
            return new DiaryEntry(source);
        }

        @Override
        public DiaryEntry[] newArray(int size) {
            return new DiaryEntry[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        // An instanceof test lets a subclass instance compare equal when the declared fields
        // match.
        if(!(obj instanceof DiaryEntry)) {
            return false;
        }

        DiaryEntry diaryEntry = (DiaryEntry)obj;
        // Primitive ids compare with ==, the rest with Objects.equals so two nulls match; entities
        // compares element by element.
        return weekId == diaryEntry.weekId &&
                day_id == diaryEntry.day_id &&
                Objects.equals(this.status, diaryEntry.status) &&
                Objects.equals(this.totalMeps, diaryEntry.totalMeps) &&
                Objects.equals(this.totalCalories, diaryEntry.totalCalories) &&
                Objects.equals(this.meps, diaryEntry.meps) &&
                Objects.equals(this.calories, diaryEntry.calories) &&
                Objects.equals(this.showMyZone, diaryEntry.showMyZone) &&
                Objects.equals(this.energy_goal, diaryEntry.energy_goal) &&
                Objects.equals(this.show_energy, diaryEntry.show_energy) &&
                Objects.equals(this.show_total_weekly_points, diaryEntry.show_total_weekly_points) &&
                Objects.equals(this.total_weekly_points, diaryEntry.total_weekly_points) &&
                Objects.equals(this.entities, diaryEntry.entities);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal entries get equal hash codes.
        return Objects.hash(this.status,
                this.weekId,
                this.day_id,
                this.totalMeps,
                this.totalCalories,
                this.meps,
                this.calories,
                this.showMyZone,
                this.energy_goal,
                this.show_energy,
                this.show_total_weekly_points,
                this.total_weekly_points,
                this.entities);
    }
}
