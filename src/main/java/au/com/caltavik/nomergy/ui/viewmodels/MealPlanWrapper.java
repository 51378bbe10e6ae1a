/*
 * Bundles a meal name, its index and its list of RecipeWrapper entries so they can be passed as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * meal, index and then recipes, and the recipes use RecipeWrapper's own CREATOR. CREATOR rebuilds
 * instances through the protected constructor.
 */
package au.com.caltavik.nomergy.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MealPlanWrapper implements Parcelable {
    private String meal;
    private int mealIndex = -1;
    private List<RecipeWrapper> recipes;


    @Override
    public String toString() {
        // Builds the string by reflection from all fields, recipes included.
        return ToStringBuilder.reflectionToString(this);
    }

    protected MealPlanWrapper(Parcel in) {
        meal = in.readString();
        mealIndex = in.readInt();
        // Rebuilds the list with RecipeWrapper.CREATOR; a null list written by writeTypedList
        // reads back as null.
        recipes = in.createTypedArrayList(RecipeWrapper.CREATOR);
    }

    public MealPlanWrapper(String meal, int mealIndex, List<RecipeWrapper> recipes){
        this.meal = meal;
        this.mealIndex = mealIndex;
        this.recipes = recipes;
    }

    /**
     * Android requires this static CREATOR field to turn a Parcel back into a MealPlanWrapper.
     */
    public static final Creator<MealPlanWrapper> CREATOR = new Creator<MealPlanWrapper>() {
        @Override
        public MealPlanWrapper createFromParcel(Parcel in) {
            return new MealPlanWrapper(in);
        }

        @Override
        public MealPlanWrapper[] newArray(int size) {
            return new MealPlanWrapper[size];
        }
    };

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public int getMealIndex() {
        return mealIndex;
    }

    public void setMealIndex(int mealIndex) {
        this.mealIndex = mealIndex;
    }

    public List<RecipeWrapper> getRecipes() {
        return recipes;
    }

    public void setRecipes(List<RecipeWrapper> recipes) {
        this.recipes = recipes;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in MealPlanWrapper(Parcel), or the fields would be
        // restored from the wrong positions.
        dest.writeString(meal);
        dest.writeInt(mealIndex);
        dest.writeTypedList(recipes);
    }
}
