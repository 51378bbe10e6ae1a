/*
 * Holds one trainer class in display-ready form so that it can be passed between Android
 * components as a Parcelable. It is built either from an API TrainerClass, whose date is split
 * into day, month and weekday strings, or rebuilt from a Parcel written by writeToParcel. The
 * Parcel constructor and writeToParcel must handle the fields in the same order. The getters and
 * setters only read and write the public fields.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.caltavik.nomergy.apilib.models.trainer.TrainerClass;
import au.com.caltavik.nomergy.ui.Utils;

import java.util.Date;

public class TrainerClassDetail implements Parcelable {
    public Integer classId;
    public String className;
    public String classDay;
    public String classMonth;
    public String classDayInWeed;
    public boolean classIsBooked;
    public boolean classIsFull;
    public String classStartTime;
    public String classDuration;
    public Integer classInstructorId;
    public String classInstructorName = "";
    public String classLocation;
    public String classDescription;
    public String classBookingId;
    /**
     * Not filled from TrainerClass; it gets a value only from a parcel or from setClassStartDay.
     */
    public String classStartDay;
    public String classClassDay; // Date of the class


    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later field. The Integer fields go through readValue so that
     * a null id survives, and each boolean is one byte where any non-zero value means true.
     */
    protected TrainerClassDetail(Parcel in) {
        classId = (Integer) in.readValue(Integer.class.getClassLoader());
        className = in.readString();
        classDay = in.readString();
        classMonth = in.readString();
        classDayInWeed = in.readString();
        classIsBooked = in.readByte() != 0;
        classIsFull = in.readByte() != 0;
        classStartTime = in.readString();
        classDuration = in.readString();
        classInstructorId = (Integer) in.readValue(Integer.class.getClassLoader());
        classInstructorName = in.readString();
        classLocation = in.readString();
        classDescription = in.readString();
        classBookingId = in.readString();
        classStartDay = in.readString();
        classClassDay = in.readString();

    }

    /**
     * Parses the class date once and derives three display strings from it with the patterns "dd",
     * "MMM" and "EEEE", while classClassDay keeps the raw date string. The name and description
     * come from the nested activity, which must not be null.
     */
    public TrainerClassDetail(TrainerClass tc) {
        // Get day and month
        Date dateObject = Utils.getDateFromString(tc.getClassDate());

        classId = tc.getClassId();
        className = tc.getActivityInClass().getActivityName();
        classDay = Utils.getStringofDate(dateObject, "dd");
        classMonth = Utils.getStringofDate(dateObject, "MMM");
        classDayInWeed = Utils.getStringofDate(dateObject, "EEEE");
        classIsBooked = tc.getClassIsBook();

        classStartTime = tc.getClassStartTime();
        classDuration = tc.getClassDuration();
        classInstructorId = tc.getClassInstructorId();
        classLocation = tc.getClassLocation();
        classDescription = tc.getActivityInClass().getActivityDescription();

        classInstructorName = tc.getClassInstructorName();
        classBookingId = tc.getClassBookingId();
        classClassDay = tc.getClassDate();
        classIsFull = tc.getClassIsFull();

    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassDay() {
        return classDay;
    }

    public void setClassDay(String classDay) {
        this.classDay = classDay;
    }

    public String getClassMonth() {
        return classMonth;
    }

    public void setClassMonth(String classMonth) {
        this.classMonth = classMonth;
    }

    public String getClassDayInWeed() {
        return classDayInWeed;
    }

    public void setClassDayInWeed(String classDayInWeed) {
        this.classDayInWeed = classDayInWeed;
    }

    public boolean isClassIsBooked() {
        return classIsBooked;
    }

    public void setClassIsBooked(boolean classIsBooked) {
        this.classIsBooked = classIsBooked;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public String getClassDuration() {
        return classDuration;
    }

    public void setClassDuration(String classDuration) {
        this.classDuration = classDuration;
    }

    public Integer getClassInstructorId() {
        return classInstructorId;
    }

    public void setClassInstructorId(Integer classInstructorId) {
        this.classInstructorId = classInstructorId;
    }

    public String getClassInstructorName() {
        return classInstructorName;
    }

    public void setClassInstructorName(String classInstructorName) {
        this.classInstructorName = classInstructorName;
    }

    public String getClassLocation() {
        return classLocation;
    }

    public void setClassLocation(String classLocation) {
        this.classLocation = classLocation;
    }

    public String getClassDescription() {
        return classDescription;
    }

    public void setClassDescription(String classDescription) {
        this.classDescription = classDescription;
    }

    public String getClassBookingId() {
        return classBookingId;
    }

    public void setClassBookingId(String classBookingId) {
        this.classBookingId = classBookingId;
    }

    public String getClassStartDay() {
        return classStartDay;
    }

    public void setClassStartDay(String classStartDay) {
        this.classStartDay = classStartDay;
    }

    public String getClassClassDay() {
        return classClassDay;
    }

    public void setClassClassDay(String classClassDay) {
        this.classClassDay = classClassDay;
    }

    public boolean isClassIsFull() {
        return classIsFull;
    }

    public void setClassIsFull(boolean classIsFull) {
        this.classIsFull = classIsFull;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(classId);
        dest.writeString(className);
        dest.writeString(classDay);
        dest.writeString(classMonth);
        dest.writeString(classDayInWeed);
        dest.writeByte((byte) (classIsBooked ? 1 : 0));
        dest.writeByte((byte) (classIsFull ? 1 : 0));
        dest.writeString(classStartTime);
        dest.writeString(classDuration);
        dest.writeValue(classInstructorId);
        dest.writeString(classInstructorName);
        dest.writeString(classLocation);
        dest.writeString(classDescription);
        dest.writeString(classBookingId);
        dest.writeString(classStartDay);
        dest.writeString(classClassDay);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel, so the field must keep that name even though nothing here refers to it.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TrainerClassDetail> CREATOR = new Parcelable.Creator<TrainerClassDetail>() {
        @Override
        public TrainerClassDetail createFromParcel(Parcel in) {
            return new TrainerClassDetail(in);
        }

        @Override
        public TrainerClassDetail[] newArray(int size) {
            return new TrainerClassDetail[size];
        }
    };

}
