/*
 * Wraps the "meals" list of MyoMeal on top of MyDNAResponse. Equality depends only on that list,
 * compared in order element by element through MyoMeal.equals, so inherited fields never affect
 * equals or hashCode.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import au.com.caltavik.nomergy.apilib.models.mydna.MyDNAResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MyoMealListResponse extends MyDNAResponse {

    @Expose
    @SerializedName("meals")
    private List<MyoMeal> meals;

    /**
     * reflectionToString walks up the class hierarchy, so the output also lists fields inherited
     * from MyDNAResponse.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<MyoMeal> getMeals() {
        return meals;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyoMealListResponse)) return false;
        MyoMealListResponse that = (MyoMealListResponse) o;
        return Objects.equals(meals, that.meals);
    }

    @Override
    public int hashCode() {
        return Objects.hash(meals);
    }
}
