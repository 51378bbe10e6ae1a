/*
 * Keeps a recipe's nutrition values, namely calories, kilojoules, protein, carbs, sugar and fat,
 * exactly as the server's strings, with getters only.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Nutrition {

    /**
     * The values are strings, not numbers, so nothing is parsed or converted here and units or
     * formatting pass through as sent. Any arithmetic needs the caller to parse them first.
     */
    @Expose
    @SerializedName("calories")
    private String calories;
    @Expose
    @SerializedName("protein")
    private String protein;
    @Expose
    @SerializedName("carbs")
    private String carbs;
    @Expose
    @SerializedName("sugar")
    private String sugar;
    /**
     * kj is read from the "kilojoules" key.
     */
    @Expose
    @SerializedName("kilojoules")
    private String kj;
    @Expose
    @SerializedName("fat")
    private String fat;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getCalories() {
        return calories;
    }

    public String getKj() {
        return kj;
    }

    public String getProtein() {
        return protein;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getFat() {
        return fat;
    }

    public String getSugar() {
        return sugar;
    }
}
