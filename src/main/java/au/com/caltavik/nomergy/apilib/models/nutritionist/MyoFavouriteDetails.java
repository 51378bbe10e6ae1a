/*
 * Describes one favourite meal: its id, its meal name and one chosen MyoOption each for protein,
 * carb, fat and veg, the same four keys the options response uses. The fields are read-only after
 * parsing. Any option missing from the JSON is null, and a missing id reads as 0.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MyoFavouriteDetails {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("meal")
    private String meal;
    @Expose
    @SerializedName("protein")
    private MyoOption protein;
    @Expose
    @SerializedName("carb")
    private MyoOption carb;
    @Expose
    @SerializedName("fat")
    private MyoOption fat;
    @Expose
    @SerializedName("veg")
    private MyoOption veg;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int getId() {
        return id;
    }

    public String getMeal() {
        return meal;
    }

    public MyoOption getProtein() {
        return protein;
    }

    public MyoOption getCarb() {
        return carb;
    }

    public MyoOption getFat() {
        return fat;
    }

    public MyoOption getVeg() {
        return veg;
    }
}
