/*
 * Holds two workouts read from the JSON keys "home" and "gym", and lets them travel between
 * Android components as a Parcel. writeToParcel writes the home workout and then the gym workout,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. Either
 * workout may be null. Equality and hash code cover both fields.
 */
package au.com.caltavik.nomergy.apilib.models.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DiaryWorkoutSection implements Parcelable {
    @SerializedName("home")
    @Expose
    private MyDnaDiaryWorkout homeWorkout;
    @SerializedName("gym")
    @Expose
    private MyDnaDiaryWorkout gymWorkout;

    public MyDnaDiaryWorkout getHomeWorkout() {
        return homeWorkout;
    }

    public MyDnaDiaryWorkout getGymWorkout() {
        return gymWorkout;
    }

    public void setHomeWorkout(MyDnaDiaryWorkout homeWorkout) {
        this.homeWorkout = homeWorkout;
    }

    public void setGymWorkout(MyDnaDiaryWorkout gymWorkout) {
        this.gymWorkout = gymWorkout;
    }

    // Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor. Swapping these two lines
        // without also swapping the reads would restore the gym workout as the home one.
        // writeParcelable writes a null marker for a null workout, so a missing section comes back
        // as null.
        dest.writeParcelable(this.homeWorkout, flags);
        dest.writeParcelable(this.gymWorkout, flags);
    }

    public DiaryWorkoutSection() {
    }

    protected DiaryWorkoutSection(Parcel in) {
        // The workout class's own loader is passed so readParcelable can rebuild the nested type.
        this.homeWorkout = in.readParcelable(MyDnaDiaryWorkout.class.getClassLoader());
        this.gymWorkout = in.readParcelable(MyDnaDiaryWorkout.class.getClassLoader());
    }

    public static final Parcelable.Creator<DiaryWorkoutSection> CREATOR = new Parcelable.Creator<DiaryWorkoutSection>() {
        @Override
        public DiaryWorkoutSection createFromParcel(Parcel source) {
            return new DiaryWorkoutSection(source);
        }

        @Override
        public DiaryWorkoutSection[] newArray(int size) {
            return new DiaryWorkoutSection[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DiaryWorkoutSection))
            return false;
        DiaryWorkoutSection that = (DiaryWorkoutSection) o;
        return Objects.equals(homeWorkout, that.homeWorkout) &&
                Objects.equals(gymWorkout, that.gymWorkout);
    }

    @Override
    public int hashCode() {
        return Objects.hash(homeWorkout, gymWorkout);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
