package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response of toggling a workout favourite. favourite holds the new state.
 */
public class TrainerSetFavouriteResponse {

    /**
     * Boxed; callers unbox it, so the server must send it.
     */
    @Expose
    @SerializedName("favourite")
    private Boolean favourite;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public Boolean getFavourite() {
        return favourite;
    }
}
