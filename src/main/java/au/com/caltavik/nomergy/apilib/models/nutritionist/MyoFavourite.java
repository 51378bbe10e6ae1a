/*
 * Maps one saved make-your-own meal as an id, meal and name, read-only and filled only by Gson.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One saved make-your-own meal.
 */
public class MyoFavourite {

    /**
     * A missing id reads as 0.
     */
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Meal and name are separate strings kept as sent; nothing here links one to the other or
     * checks either.
     */
    @Expose
    @SerializedName("meal")
    private String meal;

    @Expose
    @SerializedName("name")
    private String name;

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

    public String getName() {
        return name;
    }
}
