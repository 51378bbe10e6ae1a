/*
 * Models one meal slot: a meal name, its index and its recipes, filled by Gson from JSON and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, string then int then list, or the reads will misalign.
 * equals and hashCode use all three fields.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MealPlan implements Parcelable {

    @Expose
    @SerializedName("meal")
    private String meal;

    /**
     * -1 marks an index that has not been set. Because a no-argument constructor exists, Gson
     * keeps -1 when "meal_index" is absent.
     */
    @Expose
    @SerializedName("meal_index")
    private int mealIndex = -1;

    @Expose
    @SerializedName("recipes")
    private List<Recipe> recipes;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public MealPlan() {
    }

    protected MealPlan(Parcel in) {
        meal = in.readString();
        mealIndex = in.readInt();
        // Reads into a fresh ArrayList, so a null list written by writeList comes back as an empty
        // list rather than null.
        recipes = new ArrayList<>();
        in.readList(recipes, Recipe.class.getClassLoader());
    }

    public String getMeal() {
        return meal;
    }

    public int getMealIndex() {
        return mealIndex;
    }

    public void setMealIndex(int mealIndex) {
        this.mealIndex = mealIndex;
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meal);
        dest.writeInt(mealIndex);
        dest.writeList(recipes);
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel, and it delegates
     * to the protected constructor.
     */
    public static final Creator<MealPlan> CREATOR = new Creator<MealPlan>() {
        @Override
        public MealPlan createFromParcel(Parcel in) {
            return new MealPlan(in);
        }

        @Override
        public MealPlan[] newArray(int size) {
            return new MealPlan[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MealPlan)) return false;
        MealPlan mealPlan = (MealPlan) o;
        return mealIndex == mealPlan.mealIndex && Objects.equals(meal, mealPlan.meal) && Objects.equals(recipes, mealPlan.recipes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(meal, mealIndex, recipes);
    }
}
