/*
 * Models one trainer class or session as Gson parses it from a scheduler reply, with a nested
 * activity object. Every field has a getter and setter, so instances are plain mutable holders.
 * equals and hashCode cover the same sixteen fields in the same order, so two parsed copies of one
 * class compare equal. Lists in TrainerClassInDay depend on this for their own equality.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainerClass {

    /**
     * Boxed Integer and Boolean fields stay null when their key is absent, which keeps "not sent"
     * apart from zero or false.
     */
    @Expose
    @SerializedName("id")
    private Integer classId;

    @Expose
    @SerializedName("instructor_id")
    private Integer classInstructorId;

    @Expose
    @SerializedName("title")
    private String classTitle;

    /**
     * Start time, duration and all the dates are kept as the raw JSON strings; nothing here parses
     * or checks their format.
     */
    @Expose
    @SerializedName("start_time")
    private String classStartTime;

    @Expose
    @SerializedName("duration")
    private String classDuration;

    @Expose
    @SerializedName("type")
    private String classType;


    /**
     * request_date, start_date and end_date are three separate keys, each stored in its own field.
     */
    @Expose
    @SerializedName("request_date")
    private String classDate;

    @Expose
    @SerializedName("start_date")
    private String classStartDate;

    @Expose
    @SerializedName("end_date")
    private String classEndDate;

    @Expose
    @SerializedName("location")
    private String classLocation;

    /**
     * Gson calls this no-argument constructor first, so the booking id and instructor name start
     * as empty strings when their keys are missing. A JSON null for either key still sets the
     * field to null.
     */
    public TrainerClass() {
        classBookingId = "";
        classInstructorName = "";
    }

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("max_number")
    private Integer classMaxNumber;

    /**
     * Unlike the numeric ids, the booking id arrives as a string.
     */
    @Expose
    @SerializedName("booking_id")
    private String classBookingId;

    /**
     * Being a Boolean, this can hold true, false or null, and equals treats null as different from
     * false.
     */
    @Expose
    @SerializedName("is_booked")
    private Boolean classIsBook;


    @Expose
    @SerializedName("is_full")
    private Boolean classIsFull;

    @Expose
    @SerializedName("instructor_name")
    private String classInstructorName;

    /**
     * The nested "activity" object is parsed into the inner class below.
     */
    @Expose
    @SerializedName("activity")
    private ActivityInClass activityInClass;

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public Integer getClassInstructorId() {
        return classInstructorId;
    }

    public void setClassInstructorId(Integer classInstructorId) {
        this.classInstructorId = classInstructorId;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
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

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassStartDate() {return classStartDate; }

    public void setClassStartDate(String classStartDate) { this.classStartDate = classStartDate; }

    public String getClassEndDate() { return classEndDate; }

    public void setClassEndDate(String classEndDate) { this.classEndDate = classEndDate; }

    public String getClassLocation() { return classLocation; }

    public void setClassLocation(String classLocation) { this.classLocation = classLocation; }

    public Integer getClassMaxNumber() { return classMaxNumber; }

    public void setClassMaxNumber(Integer classMaxNumber) { this.classMaxNumber = classMaxNumber; }

    public Boolean getClassIsBook() {
        return classIsBook;
    }

    public void setClassIsBook(Boolean classIsBook) {
        this.classIsBook = classIsBook;
    }

    public Boolean getClassIsFull() {
        return classIsFull;
    }

    public void setClassIsFull(Boolean classIsFull) {
        this.classIsFull = classIsFull;
    }

    public ActivityInClass getActivityInClass() {
        return activityInClass;
    }

    public void setActivityInClass(ActivityInClass activityInClass) {
        this.activityInClass = activityInClass;
    }

    public String getClassBookingId() {
        return classBookingId;
    }

    public void setClassBookingId(String classBookingId) {
        this.classBookingId = classBookingId;
    }

    public String getClassInstructorName() {
        return classInstructorName;
    }

    public void setClassInstructorName(String classInstructorName) {
        this.classInstructorName = classInstructorName;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    /**
     * Compares every field null-safely. Two nulls match, and one null against a value does not.
     * For example, two copies that differ only in classIsBook, null against false, are unequal.
     */
    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals a plain
        // TrainerClass, which keeps the check symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        TrainerClass tc = (TrainerClass) o;

        // Each line follows the same pattern: if this side is non-null, use its equals; otherwise
        // the other side must also be null.
        if (classId != null ? !classId.equals(tc.classId) : tc.classId != null) return false;
        if (classInstructorId != null ? !classInstructorId.equals(tc.classInstructorId) : tc.classInstructorId != null)
            return false;
        if (classStartTime != null ? !classStartTime.equals(tc.classStartTime) : tc.classStartTime != null)
            return false;
        if (classDuration != null ? !classDuration.equals(tc.classDuration) : tc.classDuration != null)
            return false;
        if (classType != null ? !classType.equals(tc.classType) : tc.classType != null) return false;
        if (classStartDate != null ? !classStartDate.equals(tc.classStartDate) : tc.classStartDate != null) return false;
        if (classEndDate != null ? !classEndDate.equals(tc.classEndDate) : tc.classEndDate != null) return false;
        if (classLocation != null ? !classLocation.equals(tc.classLocation) : tc.classLocation != null) return false;
        if (classMaxNumber != null ? !classMaxNumber.equals(tc.classMaxNumber) : tc.classMaxNumber != null) return false;
        if (classBookingId != null ? !classBookingId.equals(tc.classBookingId) : tc.classBookingId != null)
            return false;
        if (classIsBook != null ? !classIsBook.equals(tc.classIsBook) : tc.classIsBook != null) return false;
        if (classIsFull != null ? !classIsFull.equals(tc.classIsFull) : tc.classIsFull != null) return false;
        if (classTitle != null ? !classTitle.equals(tc.classTitle) : tc.classTitle != null) return false;
        if (classInstructorName != null ? !classInstructorName.equals(tc.classInstructorName) : tc.classInstructorName != null)
            return false;
        if (classDate != null ? !classDate.equals(tc.classDate) : tc.classDate != null) return false;
        // The activity is compared last through ActivityInClass.equals, which checks its id, name
        // and description.
        return activityInClass != null ? activityInClass.equals(tc.activityInClass) : tc.activityInClass == null;

    }

    /**
     * Folds the same sixteen fields as equals with the usual multiply-by-31 scheme, so equal
     * objects always share a hash. Because every field has a setter, changing one alters the hash.
     * An instance must not be changed while it sits in a HashSet or is a HashMap key.
     */
    @Override
    public int hashCode() {
        // A null field adds 0. With classId 5 and every other field null, the result is 5 times 31
        // to the fifteenth power, wrapped to int range by overflow.
        int result = classId != null ? classId.hashCode() : 0;
        result = 31 * result + (classInstructorId != null ? classInstructorId.hashCode() : 0);
        result = 31 * result + (classStartTime != null ? classStartTime.hashCode() : 0);
        result = 31 * result + (classDuration != null ? classDuration.hashCode() : 0);
        result = 31 * result + (classType != null ? classType.hashCode() : 0);
        result = 31 * result + (classStartDate != null ? classStartDate.hashCode() : 0);
        result = 31 * result + (classEndDate != null ? classEndDate.hashCode() : 0);
        result = 31 * result + (classLocation != null ? classLocation.hashCode() : 0);
        result = 31 * result + (classMaxNumber != null ? classMaxNumber.hashCode() : 0);
        result = 31 * result + (classBookingId != null ? classBookingId.hashCode() : 0);
        result = 31 * result + (classIsBook != null ? classIsBook.hashCode() : 0);
        result = 31 * result + (classIsFull != null ? classIsFull.hashCode() : 0);
        result = 31 * result + (classTitle != null ? classTitle.hashCode() : 0);
        result = 31 * result + (classInstructorName != null ? classInstructorName.hashCode() : 0);
        result = 31 * result + (classDate != null ? classDate.hashCode() : 0);
        result = 31 * result + (activityInClass != null ? activityInClass.hashCode() : 0);
        return result;
    }

    /**
     * Being a non-static inner class, each instance holds a reference to an enclosing
     * TrainerClass. Building one in code therefore needs the form outer.new ActivityInClass().
     */
    public class ActivityInClass {
        @Expose
        @SerializedName("id")
        private String activityId;

        @Expose
        @SerializedName("description")
        private String activityDescription;

        @Expose
        @SerializedName("name")
        private String activityName;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityDescription() {
            return activityDescription;
        }

        public void setActivityDescription(String activityDescription) {
            this.activityDescription = activityDescription;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        /**
         * Uses instanceof and compares id, name and description null-safely. The id is a string
         * here, not an Integer.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ActivityInClass)) return false;

            ActivityInClass aic = (ActivityInClass) o;

            if (activityId != null ? !activityId.equals(aic.activityId) : aic.activityId != null)
                return false;
            if (activityName != null ? !activityName.equals(aic.activityName) : aic.activityName != null)
                return false;
            return activityDescription != null ? activityDescription.equals(aic.activityDescription) : aic.activityDescription == null;

        }

        /**
         * Hashes the same three fields as equals, in the order id, name, description, so equal
         * activities share a hash.
         */
        @Override
        public int hashCode() {
            int result = activityId != null ? activityId.hashCode() : 0;
            result = 31 * result + (activityName != null ? activityName.hashCode() : 0);
            result = 31 * result + (activityDescription != null ? activityDescription.hashCode() : 0);
            return result;
        }
    }
}
