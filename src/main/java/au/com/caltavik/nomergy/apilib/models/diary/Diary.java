/*
 * Models the diary reply parsed by Gson, extending MyDNAResponse with week and day counters,
 * profile details, goal weight, diary entries, photos, meals and a workout section, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the superclass fields
 * first and then each field in a fixed order, and the Parcel constructor reads them back in
 * exactly that order. The two must change together, or every later field is read from the wrong
 * position. equals and hashCode use the same fifteen fields declared here and ignore anything
 * inherited from MyDNAResponse.
 */
package au.com.caltavik.nomergy.apilib.models.diary;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.caltavik.nomergy.apilib.models.mydna.MyDNAResponse;
import au.com.caltavik.nomergy.apilib.models.nutritionist.MealPlan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Diary extends MyDNAResponse implements Parcelable {

    /**
     * Primitive ints such as this stay 0 when the JSON omits the key, so a missing value cannot be
     * told apart from a real 0.
     */
    @Expose
    @SerializedName("current_week")
    private int currentWeek;

    @Expose
    @SerializedName("current_day")
    private int currentDay;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    @Expose
    @SerializedName("goal_weight")
    private int goalWeight;

    /**
     * Boxed so an absent show_popup stays null rather than 0; the Parcel code keeps that null
     * through writeValue and readValue.
     */
    @Expose
    @SerializedName("show_popup")
    private Integer showpopup;

    @Expose
    @SerializedName("goal_weight_uom")
    private String goalWeightUOM;

    @Expose
    @SerializedName("fitness_goal")
    private List<String> fitnessGoal;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("before")
    private String beforeImage;

    @Expose
    @SerializedName("username")
    private String userName;

    @Expose
    @SerializedName("diary")
    private List<DiaryEntry> diaryEntries;

    /**
     * Filled from the JSON key photoes exactly as spelt there; Gson matches the name literally.
     */
    @Expose
    @SerializedName("photoes")
    private List<String> photos;

    @Expose
    @SerializedName("meals")
    private List<MealPlan> meals;

    /**
     * A single nested object, not a list; it is parcelled together with its class name so it can
     * be rebuilt on the read side.
     */
    @Expose
    @SerializedName("workouts")
    private DiaryWorkoutSection workouts;

    /* Getters / Setters */
    public int getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGoalWeight() {
        return goalWeight;
    }

    public void setGoalWeight(int goalWeight) {
        this.goalWeight = goalWeight;
    }

    public Integer getShowpopup() {
        return showpopup;
    }

    public void setShowpopup(Integer showpopup) {
        this.showpopup = showpopup;
    }

    public String getGoalWeightUOM() {
        return goalWeightUOM;
    }

    public void setGoalWeightUOM(String goalWeightUOM) {
        this.goalWeightUOM = goalWeightUOM;
    }

    public List<String> getFitnessGoal() {
        return fitnessGoal;
    }

    public void setFitnessGoal(List<String> fitnessGoal) {
        this.fitnessGoal = fitnessGoal;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBeforeImage() {
        return beforeImage;
    }

    public void setBeforeImage(String beforeImage) {
        this.beforeImage = beforeImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<DiaryEntry> getDiaryEntries() {
        return diaryEntries;
    }

    public void setDiaryEntries(List<DiaryEntry> diaryEntries) {
        this.diaryEntries = diaryEntries;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<MealPlan> getMeals() {
        return meals;
    }

    public void setMeals(List<MealPlan> meals) {
        this.meals = meals;
    }

    public DiaryWorkoutSection getWorkouts() {
        return workouts;
    }

    public void setWorkouts(DiaryWorkoutSection workouts) {
        this.workouts = workouts;
    }

    /* Parcelable implementation */

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * super.writeToParcel must stay first because the Parcel constructor calls super(in) before
     * reading any field of its own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.currentWeek);
        dest.writeInt(this.currentDay);
        dest.writeString(this.avatar);
        dest.writeInt(this.goalWeight);
        // writeValue writes a type tag ahead of the value, so a null showpopup survives the round
        // trip, which writeInt could not do.
        dest.writeValue(this.showpopup);
        dest.writeString(this.goalWeightUOM);
        // writeStringList and writeTypedList mark a null list, and the matching create...ArrayList
        // calls return null for that mark, so null lists stay null after parcelling.
        dest.writeStringList(this.fitnessGoal);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.beforeImage);
        dest.writeString(this.userName);
        dest.writeTypedList(this.diaryEntries);
        dest.writeStringList(photos);
        dest.writeTypedList(meals);
        // flags are handed on so the nested section is written under the same write context as the
        // diary.
        dest.writeParcelable(workouts, flags);
    }

    /**
     * Used by Gson and by code building a diary by hand; every field starts as null or 0.
     */
    public Diary() {
    }

    /**
     * Reads in the same sequence writeToParcel writes, with the superclass fields first.
     */
    protected Diary(Parcel in) {
        super(in);
        this.currentWeek = in.readInt();
        this.currentDay = in.readInt();
        this.avatar = in.readString();
        this.goalWeight = in.readInt();
        // The cast relies on showpopup having been written by writeValue as an Integer or as null.
        this.showpopup = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goalWeightUOM = in.readString();
        this.fitnessGoal = in.createStringArrayList();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.beforeImage = in.readString();
        this.userName = in.readString();
        // Each entry and meal is rebuilt by its type's CREATOR, matching writeTypedList on the
        // write side.
        this.diaryEntries = in.createTypedArrayList(DiaryEntry.CREATOR);
        this.photos = in.createStringArrayList();
        this.meals = in.createTypedArrayList(MealPlan.CREATOR);
        // The class loader lets the class name written by writeParcelable be resolved back to
        // DiaryWorkoutSection.
        this.workouts = in.readParcelable(DiaryWorkoutSection.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to unmarshal a Diary; newArray serves reads of
     * Diary arrays.
     */
    public static final Parcelable.Creator<Diary> CREATOR = new Parcelable.Creator<Diary>() {
        @Override
        public Diary createFromParcel(Parcel source) {
            return new Diary(source);
        }

        @Override
        public Diary[] newArray(int size) {
            return new Diary[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        // An instanceof test rather than a class comparison lets a subclass instance compare equal
        // to a Diary when the declared fields match.
        if(!(obj instanceof Diary)) {
            return false;
        }

        Diary diary = (Diary)obj;
        // Primitive fields compare with ==, the rest with Objects.equals so two nulls count as
        // equal; lists compare element by element through their own equals.
        return currentWeek == diary.currentWeek &&
                currentDay == diary.currentDay &&
                goalWeight == diary.goalWeight &&
                Objects.equals(this.avatar, diary.avatar) &&
                Objects.equals(this.showpopup, diary.showpopup) &&
                Objects.equals(this.goalWeightUOM, diary.goalWeightUOM) &&
                Objects.equals(this.fitnessGoal, diary.fitnessGoal) &&
                Objects.equals(this.firstName, diary.firstName) &&
                Objects.equals(this.lastName, diary.lastName) &&
                Objects.equals(this.beforeImage, diary.beforeImage) &&
                Objects.equals(this.userName, diary.userName) &&
                Objects.equals(this.diaryEntries, diary.diaryEntries) &&
                Objects.equals(this.photos, diary.photos) &&
                Objects.equals(this.meals, diary.meals) &&
                Objects.equals(this.workouts, diary.workouts);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal diaries get equal hash codes; the
        // int fields are boxed by Objects.hash.
        return Objects.hash(this.currentWeek,
                this.currentDay,
                this.avatar,
                this.goalWeight,
                this.showpopup,
                this.goalWeightUOM,
                this.fitnessGoal,
                this.firstName,
                this.lastName,
                this.beforeImage,
                this.userName,
                this.diaryEntries,
                this.photos,
                this.meals,
                this.workouts);
    }
}
