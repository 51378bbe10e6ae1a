/*
 * Holds the user's starting body measurements, energy level, journey id and before picture as one
 * Gson-mapped object. Gson fills the fields from JSON on a read, and the setters let form input
 * fill the same object before it is sent back, so one instance serves both directions.
 */
package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Measurements and before picture from the start of the user's journey. The numbers are primitive
 * ints, so a missing key reads as 0.
 */
public class BeginningInfo {

    /**
     * Whole numbers only: a fractional JSON value such as 170.5 cannot be read into an int, so
     * Gson fails the parse rather than rounding, while 170.0 still reads as 170.
     */
    @SerializedName("height")
    @Expose
    private int height;

    @SerializedName("weight")
    @Expose
    private int weight;

    @SerializedName("chest")
    @Expose
    private int chest;

    @SerializedName("waist")
    @Expose
    private int waist;

    @SerializedName("hips")
    @Expose
    private int hips;

    @SerializedName("thigh")
    @Expose
    private int thigh;

    @SerializedName("arm")
    @Expose
    private int arm;

    @SerializedName("energy_level")
    @Expose
    private int energyLevel;

    /**
     * Because the default is 0, a missing journey id and a real id of 0 look the same to a caller.
     */
    @SerializedName("journey_id")
    @Expose
    private int journeyId;

    /**
     * A URL when read from the server, a local file path when set from the form.
     */
    @SerializedName("before")
    @Expose
    private String before;

    /**
     * Prints every field by name through reflection, so the result also shows the before picture
     * path or URL.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getChest() {
        return chest;
    }

    public void setChest(int chest) {
        this.chest = chest;
    }

    public int getWaist() {
        return waist;
    }

    public void setWaist(int waist) {
        this.waist = waist;
    }

    public int getHips() {
        return hips;
    }

    public void setHips(int hips) {
        this.hips = hips;
    }

    public int getThigh() {
        return thigh;
    }

    public void setThigh(int thigh) {
        this.thigh = thigh;
    }

    public int getArm() {
        return arm;
    }

    public void setArm(int arm) {
        this.arm = arm;
    }

    public int getEnergyLevel() {
        return energyLevel;
    }

    public void setEnergyLevel(int energyLevel) {
        this.energyLevel = energyLevel;
    }

    public int getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(int journeyId) {
        this.journeyId = journeyId;
    }

    public String getBefore() {
        return before;
    }

    /**
     * Takes whatever string is given, URL or path alike; nothing here checks which kind it holds.
     */
    public void setBefore(String before) {
        this.before = before;
    }
}
