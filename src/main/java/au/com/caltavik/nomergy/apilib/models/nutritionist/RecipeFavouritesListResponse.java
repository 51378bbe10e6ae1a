/*
 * Carries two Recipe lists from one response alongside MyDNAResponse data, and equals and hashCode
 * cover only those two lists.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import au.com.caltavik.nomergy.apilib.models.mydna.MyDNAResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class RecipeFavouritesListResponse extends MyDNAResponse {

    /**
     * The "recipes" key fills recipesFromLibary, which getRecipesFromLibary returns. The
     * "favourites" key fills the field named recipes, which getRecipes returns.
     */
    @Expose
    @SerializedName("recipes")
    private List<Recipe> recipesFromLibary;
    @Expose
    @SerializedName("favourites")
    private List<Recipe> recipes;

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public List<Recipe> getRecipesFromLibary() {
        return recipesFromLibary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecipeFavouritesListResponse)) return false;
        RecipeFavouritesListResponse that = (RecipeFavouritesListResponse) o;
        // The lists are compared in order, so the same recipes in a different order make the
        // responses unequal, and inherited fields play no part.
        return Objects.equals(recipes, that.recipes) && Objects.equals(recipesFromLibary, that.recipesFromLibary);
    }

    @Override
    public int hashCode() {
        return Objects.hash(recipes, recipesFromLibary);
    }
}
