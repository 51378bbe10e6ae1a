/*
 * Parses four option lists, protein, carb, fat and veg, each from the JSON key of the same name,
 * and returns them through getters.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MyoOptionsResponse {

    /**
     * Any list whose key is missing stays null. The getters return the held list itself, so
     * changing that list changes this response.
     */
    @Expose
    @SerializedName("protein")
    private List<MyoOption> proteinList;
    @Expose
    @SerializedName("carb")
    private List<MyoOption> carbList;
    @Expose
    @SerializedName("fat")
    private List<MyoOption> fatList;
    @Expose
    @SerializedName("veg")
    private List<MyoOption> vegList;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<MyoOption> getProteinList() {
        return proteinList;
    }

    public List<MyoOption> getCarbList() {
        return carbList;
    }

    public List<MyoOption> getFatList() {
        return fatList;
    }

    public List<MyoOption> getVegList() {
        return vegList;
    }
}
