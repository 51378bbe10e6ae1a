/*
 * Makes a Profile Parcelable so it can be passed in a Bundle or Intent. writeToParcel flattens
 * each field in a fixed order: a null number becomes -1, and a null or empty string becomes "".
 * The parcel constructor reads the same fields in the same order and turns those markers back into
 * null. The two methods must stay in step, because a field added, removed or moved in one but not
 * the other shifts every later read.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import au.com.caltavik.nomergy.apilib.models.Profile;

public class ProfileWrapper implements Parcelable {

    /**
     * Starts as an empty Profile, so getProfile never returns null and callers fill it through its
     * setters.
     */
    private Profile mProfile = new Profile();

    public ProfileWrapper() {
    }

    /**
     * Returns the held object itself, so edits made through it change what is later written to a
     * parcel.
     */
    public Profile getProfile() {
        return mProfile;
    }

    // Nulls are written as -1 or an empty string and restored to null here
    private ProfileWrapper(Parcel in) {
        this();

        String unitSystem = in.readString();
        mProfile.setUnitsSystem(unitSystem);
        // journeyId == -1 compares values, because the int literal makes Java unbox journeyId.
        Integer journeyId = in.readInt();
        // A real value of -1 cannot be told apart from null and comes back as null. The same holds
        // for every int field below.
        mProfile.setJourneyId((journeyId == -1) ? null : journeyId);

        String fitnessGoal = in.readString();
        mProfile.setFitnessGoal(TextUtils.isEmpty(fitnessGoal) ? null : fitnessGoal);
        String careerGoal = in.readString();
        mProfile.setCareerGoal(TextUtils.isEmpty(careerGoal) ? null : careerGoal);
        String financialGoal = in.readString();
        mProfile.setFinancialGoal(TextUtils.isEmpty(financialGoal) ? null : financialGoal);
        Integer weightGoal = in.readInt();
        mProfile.setWeightGoal((weightGoal == -1) ? null : weightGoal);
        String birthDate = in.readString();
        mProfile.setBirthDate(TextUtils.isEmpty(birthDate) ? null : birthDate);
        String gender = in.readString();
        mProfile.setGender(TextUtils.isEmpty(gender) ? null : gender);
        // Height is a float, and -1 is widened to -1.0f, so only exactly -1.0 maps back to null.
        Float height = in.readFloat();
        mProfile.setHeight((height == -1) ? null : height);
        Integer weight = in.readInt();
        mProfile.setWeight((weight == -1) ? null : weight);

        Integer exAmt = in.readInt();
        mProfile.setExAmt((exAmt == -1) ? null : exAmt);
        Integer exDuration = in.readInt();
        mProfile.setExDuration((exDuration == -1) ? null : exDuration);
        String exIntense = in.readString();
        mProfile.setExIntense(TextUtils.isEmpty(exIntense) ? null : exIntense);

        Integer energyLevel = in.readInt();
        mProfile.setEnergyLevel((energyLevel == -1) ? null : energyLevel);
        Integer activityLevelId = in.readInt();
        mProfile.setActivityLevelId((activityLevelId == -1) ? null : activityLevelId);

        String dietRequire = in.readString();
        // Diet requirement has no "" marker. It is stored as read, and Parcel's own null handling
        // keeps a written null as null.
        mProfile.setDietRequire(dietRequire);
        String before = in.readString();
        mProfile.setBefore(TextUtils.isEmpty(before) ? null : before);

        Integer nutrition = in.readInt();
        mProfile.setNutrition((nutrition == -1) ? null : nutrition);
        Integer exTraining = in.readInt();
        mProfile.setExTraining((exTraining == -1) ? null : exTraining);
        Integer mindset = in.readInt();
        mProfile.setMindset((mindset == -1) ? null : mindset);
        Integer habit = in.readInt();
        mProfile.setHabit((habit == -1) ? null : habit);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        String unitsSystem = mProfile.getUnitsSystem();
        // TextUtils.isEmpty treats null and "" alike, so both are written as "".
        dest.writeString(TextUtils.isEmpty(unitsSystem) ? "" : unitsSystem);
        Integer journeyId = mProfile.getJourneyId();
        // -1 stands for null. For example, a null journeyId writes -1 and a journeyId of 7 writes
        // 7.
        dest.writeInt((journeyId == null) ? -1 : journeyId);

        String fitnessGoal = mProfile.getFitnessGoal();
        dest.writeString(TextUtils.isEmpty(fitnessGoal) ? "" : fitnessGoal);
        String careerGoal = mProfile.getCareerGoal();
        dest.writeString(TextUtils.isEmpty(careerGoal) ? "" : careerGoal);
        String financialGoal = mProfile.getFinancialGoal();
        dest.writeString(TextUtils.isEmpty(financialGoal) ? "" : financialGoal);
        Integer weightGoal = mProfile.getWeightGoal();
        dest.writeInt((weightGoal == null) ? -1 : weightGoal);
        String birthDate = mProfile.getBirthDate();
        dest.writeString(TextUtils.isEmpty(birthDate) ? "" : birthDate);
        String gender = mProfile.getGender();
        dest.writeString(TextUtils.isEmpty(gender) ? "" : gender);
        Float height = mProfile.getHeight();
        // Writes -1.0f for a missing height so that readFloat in the constructor sees the same
        // marker.
        dest.writeFloat((height == null) ? -1 : height);
        Integer weight = mProfile.getWeight();
        dest.writeInt((weight == null) ? -1 : weight);

        Integer exAmt = mProfile.getExAmt();
        dest.writeInt((exAmt == null) ? -1 : exAmt);
        Integer exDuration = mProfile.getExDuration();
        dest.writeInt((exDuration == null) ? -1 : exDuration);
        String exIntense = mProfile.getExIntense();
        dest.writeString(TextUtils.isEmpty(exIntense) ? "" : exIntense);

        Integer energyLevel = mProfile.getEnergyLevel();
        dest.writeInt((energyLevel == null) ? -1 : energyLevel);
        Integer activityLevelId = mProfile.getActivityLevelId();
        dest.writeInt((activityLevelId == null) ? -1 : activityLevelId);

        // Written directly, because Parcel.writeString accepts null.
        dest.writeString(mProfile.getDietRequire());
        String before = mProfile.getBefore();
        dest.writeString(TextUtils.isEmpty(before) ? "" : before);

        Integer nutrition = mProfile.getNutrition();
        dest.writeInt((nutrition == null) ? -1 : nutrition);
        Integer exTraining = mProfile.getExTraining();
        dest.writeInt((exTraining == null) ? -1 : exTraining);
        Integer mindset = mProfile.getMindset();
        dest.writeInt((mindset == null) ? -1 : mindset);
        Integer habit = mProfile.getHabit();
        dest.writeInt((habit == null) ? -1 : habit);
    }

    /**
     * Android uses this to rebuild instances from a parcel. It must be a public static field named
     * CREATOR.
     */
    public static final Creator<ProfileWrapper> CREATOR = new Creator<ProfileWrapper>() {
        public ProfileWrapper createFromParcel(Parcel in) {
            return new ProfileWrapper(in);
        }

        public ProfileWrapper[] newArray(int size) {
            return new ProfileWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }
}
