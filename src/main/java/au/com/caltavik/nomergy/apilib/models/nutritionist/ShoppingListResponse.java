/*
 * Splits a shopping list response into two lists of the same item type: the "shopping_list" array
 * goes to recipesShoppingList and the "myo" array goes to myoShoppingList. Each list is null when
 * its key is missing.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ShoppingListResponse {

    @Expose
    @SerializedName("shopping_list")
    private List<ShoppingListItem> recipesShoppingList;

    @Expose
    @SerializedName("myo")
    private List<ShoppingListItem> myoShoppingList;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<ShoppingListItem> getRecipesShoppingList() {
        return recipesShoppingList;
    }

    public List<ShoppingListItem> getMyoShoppingList() {
        return myoShoppingList;
    }
}
