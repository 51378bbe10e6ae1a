/*
 * A plain mutable holder of eight user fields, each with a getter and a setter and no checks.
 * Every field stays null until it is set, and any value, null included, is accepted. Callers fill
 * it field by field and read it back the same way.
 */
package au.com.caltavik.nomergy.ui.models;

import java.util.Date;

/**
 * The user's details as stored by CustomApplication.setUseDetails, shown on the share-progress
 * screen.
 */
public class UserInformation {
    private String mFirstName;
    private String mLastName;
    private String mGender;
    /**
     * The getter hands back this same Date object, so a change made through the returned reference
     * changes the stored birthday too.
     */
    private Date mBirthday;
    private String mPhoneNum;
    private String mEmailAddress;
    private String mClubName;
    private String mSubscriptionName;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public Date getBirthday() {
        return mBirthday;
    }

    /**
     * The given Date is stored as it is, not copied, so later changes to the caller's object show
     * here as well.
     */
    public void setBirthday(Date birthday) {
        this.mBirthday = birthday;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.mPhoneNum = phoneNum;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.mEmailAddress = emailAddress;
    }

    public String getClubName() {
        return mClubName;
    }

    public void setClubName(String clubName) {
        this.mClubName = clubName;
    }

    public String getSubscriptionName() {
        return mSubscriptionName;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.mSubscriptionName = subscriptionName;
    }
}
