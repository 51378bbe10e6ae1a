/*
 * Gathers a recipe's full details: an overview, a Nutrition block, lists of method steps and
 * ingredients, and a slug_encrypt string. Gson fills all five fields. slug_encrypt is the only
 * field with a setter, so it alone can be replaced after parsing.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RecipeDetails {

    @Expose
    @SerializedName("overview")
    private RecipeOverview overview;

    @Expose
    @SerializedName("nutrition")
    private Nutrition nutrition;

    /**
     * Both lists keep the JSON array order and are null when their key is missing.
     */
    @Expose
    @SerializedName("methods")
    private List<String> methods;

    @Expose
    @SerializedName("ingredients")
    private List<String> ingredients;

    @Expose
    @SerializedName("slug_encrypt")
    private String slug_encrypt;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public RecipeOverview getOverview() {return overview;}

    public Nutrition getNutrition() {
        return nutrition;
    }

    public List<String> getMethods() {
        return methods;
    }

    public List<String> getIngredients() {
        return ingredients;
    }

    public String getSlug_encrypt() {
        return slug_encrypt;
    }

    public void setSlug_encrypt(String slug_encrypt) {
        this.slug_encrypt = slug_encrypt;
    }

}
