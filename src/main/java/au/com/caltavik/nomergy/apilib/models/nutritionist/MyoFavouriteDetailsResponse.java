package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response holding one saved make-your-own meal with its options.
 */
public class MyoFavouriteDetailsResponse {

    /**
     * Null when the key is missing.
     */
    @Expose
    @SerializedName("details")
    private MyoFavouriteDetails details;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public MyoFavouriteDetails getDetails() {
        return details;
    }
}
