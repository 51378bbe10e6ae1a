package au.com.caltavik.nomergy.apilib.models.diary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response of adding all the meal plan's recipes to the shopping list.
 */
public class AddAllResponse {

    @Expose
    @SerializedName("message")
    private String message;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getMessage() {
        return message;
    }
}
