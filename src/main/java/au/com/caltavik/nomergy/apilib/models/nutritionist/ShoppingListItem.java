package au.com.caltavik.nomergy.apilib.models.nutritionist;

import au.com.caltavik.nomergy.apilib.models.ApiConstants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One shopping list item. Also sent as the JSON body when adding an item, where a null id is left
 * out of the body.
 */
public class ShoppingListItem {

    /**
     * Boxed; null until the server has assigned an id.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Which list the item belongs to, "recipe" or "myo".
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * ApiConstants.VAL_IS_TICKED (1) when checked, VAL_IS_UNTICKED (0) otherwise.
     */
    @Expose
    @SerializedName("tick")
    private int tick = ApiConstants.VAL_IS_UNTICKED;

    /**
     * Used by Gson.
     */
    private ShoppingListItem() {
    }

    /**
     * A new, unchecked item without an id.
     */
    public ShoppingListItem(String type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Copies every field, so changes to the copy leave the source unchanged.
     */
    public ShoppingListItem(ShoppingListItem item) {
        this.id = item.id;
        this.type = item.type;
        this.content = item.content;
        this.tick = item.tick;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return tick == ApiConstants.VAL_IS_TICKED;
    }

    public void toggleChecked() {
        tick = isChecked() ? ApiConstants.VAL_IS_UNTICKED : ApiConstants.VAL_IS_TICKED;
    }
}
