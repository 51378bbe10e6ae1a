/*
 * Pairs the id read from "back_to_basic_id" with a meal name. equals and hashCode both use these
 * two fields, so instances behave consistently as set members or map keys.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MyoMeal {

    /**
     * Defaults to -1, which Gson keeps through the implicit no-argument constructor when the key
     * is absent, so -1 means no id arrived.
     */
    @Expose
    @SerializedName("back_to_basic_id")
    private int id = -1;

    @Expose
    @SerializedName("meal")
    private String meal;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyoMeal)) return false;
        MyoMeal myoMeal = (MyoMeal) o;
        return id == myoMeal.id && Objects.equals(meal, myoMeal.meal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, meal);
    }
}
