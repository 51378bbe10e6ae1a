/*
 * Gson model that wraps the "favourites" array as a list of MyoFavourite entries, read through a
 * single getter.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response listing the saved make-your-own meals.
 */
public class MyoFavouritesResponse {

    /**
     * Stays null when the response has no "favourites" key.
     */
    @Expose
    @SerializedName("favourites")
    private List<MyoFavourite> favourites;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<MyoFavourite> getFavourites() {
        return favourites;
    }
}
