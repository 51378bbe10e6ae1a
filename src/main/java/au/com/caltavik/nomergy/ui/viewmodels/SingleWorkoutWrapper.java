/*
 * Carries a SingleWorkout through Android parcels by writing five string fields and a favourite
 * flag, then rebuilding a new SingleWorkout from them in the same order. Null or empty strings are
 * written as "" and read back as "", not null.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import au.com.caltavik.nomergy.apilib.models.trainer.SingleWorkout;

public class SingleWorkoutWrapper implements Parcelable {

    private SingleWorkout mSingleWorkout;

    /**
     * Gives the parcel constructor a fresh SingleWorkout to fill in through its setters.
     */
    private SingleWorkoutWrapper() {
        mSingleWorkout = new SingleWorkout();
    }

    public SingleWorkoutWrapper(SingleWorkout singleWorkout) {
        mSingleWorkout = singleWorkout;
    }

    private SingleWorkoutWrapper(Parcel in) {
        this();
        mSingleWorkout.setType(in.readString());
        mSingleWorkout.setDescription(in.readString());
        mSingleWorkout.setTitle(in.readString());
        mSingleWorkout.setImage(in.readString());
        mSingleWorkout.setWorkoutDateId(in.readString());

        // A 0 byte means favourite and any other value means not; this matches writeToParcel,
        // which writes 0 for a favourite and 1 otherwise.
        mSingleWorkout.setFavourite(in.readByte() == 0);
    }

    public SingleWorkout getSingleWorkout() {
        return mSingleWorkout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must stay in the order the parcel constructor reads them: type, description,
        // title, image, workout date id, then the flag byte.
        String type = mSingleWorkout.getType();
        dest.writeString(TextUtils.isEmpty(type) ? "" : type);

        String description = mSingleWorkout.getDescription();
        dest.writeString(TextUtils.isEmpty(description) ? "" : description);

        String title = mSingleWorkout.getTitle();
        dest.writeString(TextUtils.isEmpty(title) ? "" : title);

        String image = mSingleWorkout.getImage();
        dest.writeString(TextUtils.isEmpty(image) ? "" : image);

        String workoutDateId = mSingleWorkout.getWorkoutDateId();
        dest.writeString(TextUtils.isEmpty(workoutDateId) ? "" : workoutDateId);

        dest.writeByte((byte) ((mSingleWorkout.isFavourite()) ? 0 : 1));
    }

    public static final Creator<SingleWorkoutWrapper> CREATOR = new Creator<SingleWorkoutWrapper>() {
        @Override
        public SingleWorkoutWrapper createFromParcel(Parcel in) {
            return new SingleWorkoutWrapper(in);
        }

        @Override
        public SingleWorkoutWrapper[] newArray(int size) {
            return new SingleWorkoutWrapper[size];
        }
    };
}
