package au.com.caltavik.nomergy.apilib.models.nutritionist;

import au.com.caltavik.nomergy.apilib.models.mydna.MyDNAResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Meal plan of one day: one MealPlan per meal.
 */
public class MealPlanResponse extends MyDNAResponse {

    /**
     * Null, not empty, when the key is absent.
     */
    @Expose
    @SerializedName("meal_plans")
    private List<MealPlan> mealPlans;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<MealPlan> getMealPlans() {
        return mealPlans;
    }

    /**
     * Compares only mealPlans, in order; anything inherited from MyDNAResponse is ignored, and
     * hashCode uses the same single field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MealPlanResponse)) return false;
        MealPlanResponse that = (MealPlanResponse) o;
        return Objects.equals(mealPlans, that.mealPlans);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mealPlans);
    }
}
