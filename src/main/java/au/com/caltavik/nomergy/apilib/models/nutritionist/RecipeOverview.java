/*
 * Holds a recipe's summary, made of a time value, a yield, dietary info and a perfect-for note,
 * all read-only after Gson fills them.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RecipeOverview {

    /**
     * Because time is an int, it becomes 0 when "time" is absent, while the string fields become
     * null.
     */
    @Expose
    @SerializedName("time")
    private int time;
    @Expose
    @SerializedName("yield")
    private String yield;
    @Expose
    @SerializedName("dietary_info")
    private String dietaryInfo;
    @Expose
    @SerializedName("perfect_for")
    private String perfectFor;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getYield() {
        return yield;
    }

    public int getTime() {
        return time;
    }

    public String getDietaryInfo() {
        return dietaryInfo;
    }

    public String getPerfectFor() {
        return perfectFor;
    }
}
