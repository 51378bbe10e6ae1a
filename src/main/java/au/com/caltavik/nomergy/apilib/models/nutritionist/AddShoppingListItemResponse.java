/*
 * Holds the id returned after a shopping list item is added. The id is read straight from the
 * public field and is null when the response has no "id".
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AddShoppingListItemResponse {

    @Expose
    @SerializedName("id")
    public Integer id;

    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }

}
