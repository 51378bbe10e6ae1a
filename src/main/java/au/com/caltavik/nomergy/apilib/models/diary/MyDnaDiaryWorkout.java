/*
 * Models one diary workout parsed by Gson from snake_case JSON keys, and carries it between
 * Android components as a Parcel. All sixteen fields are boxed or String, so any of them can be
 * null when the JSON omits the key. The static filter method picks workouts out of a list, either
 * for one day of a week or for a whole week. writeToParcel and the Parcel constructor handle the
 * fields in one fixed order that both must keep. equals and hashCode use every field, so two
 * copies of the same workout that differ only in completion or favourite state are not equal.
 */
package au.com.caltavik.nomergy.apilib.models.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyDnaDiaryWorkout implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("week")
    @Expose
    private Integer week;
    @SerializedName("day")
    @Expose
    private Integer day;
    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("date_id")
    @Expose
    private String dateId;
    @SerializedName("is_favourite")
    @Expose
    private Boolean isFavourite;
    @SerializedName("is_completed")
    @Expose
    private Boolean isCompleted;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("program_type")
    @Expose
    private String programType;
    @SerializedName("body_before")
    @Expose
    private String bodyBefore;
    @SerializedName("body_after")
    @Expose
    private String bodyAfter;
    @SerializedName("corp_partner_access")
    @Expose
    private String corpPartnerAccess;
    /**
     * Held as a String, unlike the Boolean flags above, and passed through unchanged.
     */
    @SerializedName("is_published")
    @Expose
    private String isPublished;
    @SerializedName("image_path")
    @Expose
    private String imagePath;
    @SerializedName("video_id")
    @Expose
    private String videoId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getWeek() {
        return week;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public Boolean getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(Boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getBodyBefore() {
        return bodyBefore;
    }

    public void setBodyBefore(String bodyBefore) {
        this.bodyBefore = bodyBefore;
    }

    public String getBodyAfter() {
        return bodyAfter;
    }

    public void setBodyAfter(String bodyAfter) {
        this.bodyAfter = bodyAfter;
    }

    public String getCorpPartnerAccess() {
        return corpPartnerAccess;
    }

    public void setCorpPartnerAccess(String corpPartnerAccess) {
        this.corpPartnerAccess = corpPartnerAccess;
    }

    public String getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Returns a new list and leaves the input untouched, keeping input order. For example, take
     * workouts with (week 2, day 3), (week 2, day 5) and (week 3, day 3). filter(list, 2, 3)
     * returns only the first, and filter(list, 2, 0) returns the first two. Both myDnaWorkouts and
     * dayNumber must be non-null: the loop dereferences the list, and comparing dayNumber with 0
     * unboxes it.
     */
    public static List<MyDnaDiaryWorkout> filter(List<MyDnaDiaryWorkout> myDnaWorkouts, Integer weekNumber, Integer dayNumber) {
        // filter workouts for each day in a week
        List<MyDnaDiaryWorkout> workouts = new ArrayList<>();

        // A day number of 0 selects the whole week, so the day is not checked in that branch.
        if (dayNumber != 0) {
            // day schedule
            for (MyDnaDiaryWorkout workout : myDnaWorkouts) {
                // Objects.equals lets a workout with a null week or day match only when the
                // requested number is also null, instead of throwing.
                if (Objects.equals(workout.getWeek(), weekNumber) && Objects.equals(workout.getDay(), dayNumber)) {
                    workouts.add(workout);
                }
            }
        } else {
            // week schedule
            for (MyDnaDiaryWorkout workout : myDnaWorkouts) {
                if (Objects.equals(workout.getWeek(), weekNumber)) {
                    workouts.add(workout);
                }
            }
        }

        return workouts;
    }

    // Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type and accepts null, so null numbers and
        // flags survive the round trip. The strings use writeString, which also accepts null. The
        // constructor below must read all sixteen values in exactly this order.
        dest.writeValue(this.id);
        dest.writeValue(this.week);
        dest.writeValue(this.day);
        dest.writeString(this.dateId);
        dest.writeValue(this.isFavourite);
        dest.writeValue(this.isCompleted);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.type);
        dest.writeString(this.programType);
        dest.writeString(this.bodyBefore);
        dest.writeString(this.bodyAfter);
        dest.writeString(this.corpPartnerAccess);
        dest.writeString(this.isPublished);
        dest.writeString(this.imagePath);
        dest.writeString(this.videoId);
    }

    public MyDnaDiaryWorkout() {
    }

    protected MyDnaDiaryWorkout(Parcel in) {
        // readValue returns Object, so each value is cast back to the type that writeValue
        // recorded. A mismatch in field order would surface here as a ClassCastException or as
        // values in the wrong fields.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.week = (Integer) in.readValue(Integer.class.getClassLoader());
        this.day = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dateId = in.readString();
        this.isFavourite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isCompleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.type = in.readString();
        this.programType = in.readString();
        this.bodyBefore = in.readString();
        this.bodyAfter = in.readString();
        this.corpPartnerAccess = in.readString();
        this.isPublished = in.readString();
        this.imagePath = in.readString();
        this.videoId = in.readString();
    }

    public static final Parcelable.Creator<MyDnaDiaryWorkout> CREATOR = new Parcelable.Creator<MyDnaDiaryWorkout>() {
        @Override
        public MyDnaDiaryWorkout createFromParcel(Parcel source) {
            return new MyDnaDiaryWorkout(source);
        }

        @Override
        public MyDnaDiaryWorkout[] newArray(int size) {
            return new MyDnaDiaryWorkout[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof MyDnaDiaryWorkout))
            return false;
        MyDnaDiaryWorkout workout = (MyDnaDiaryWorkout) o;
        // Compares all sixteen fields with null-safe equality, so every field, including mutable
        // state such as isCompleted, affects equality.
        return Objects.equals(id, workout.id) &&
                Objects.equals(week, workout.week) &&
                Objects.equals(day, workout.day) &&
                Objects.equals(dateId, workout.dateId) &&
                Objects.equals(isFavourite, workout.isFavourite) &&
                Objects.equals(isCompleted, workout.isCompleted) &&
                Objects.equals(title, workout.title) &&
                Objects.equals(description, workout.description) &&
                Objects.equals(type, workout.type) &&
                Objects.equals(programType, workout.programType) &&
                Objects.equals(bodyBefore, workout.bodyBefore) &&
                Objects.equals(bodyAfter, workout.bodyAfter) &&
                Objects.equals(corpPartnerAccess, workout.corpPartnerAccess) &&
                Objects.equals(isPublished, workout.isPublished) &&
                Objects.equals(imagePath, workout.imagePath) &&
                Objects.equals(videoId, workout.videoId);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, keeping the two consistent for
        // hash-based collections.
        return Objects.hash(id, week, day, dateId, isFavourite, isCompleted, title, description, type, programType, bodyBefore, bodyAfter, corpPartnerAccess, isPublished, imagePath, videoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
