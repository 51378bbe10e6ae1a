package au.com.caltavik.nomergy.apilib.models.mydna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Response model for the rest call set workout favourite. The new state arrives under the
 * "favourite" key.
 */
public class DnaResSetWorkoutFavourite extends MyDNAResponse {

    @Expose
    @SerializedName("favourite")
    private Boolean favourite;

    public Boolean getFavourite() {
        return favourite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DnaResSetWorkoutFavourite)) return false;
        DnaResSetWorkoutFavourite that = (DnaResSetWorkoutFavourite) o;
        return Objects.equals(favourite, that.favourite);
    }

    @Override
    public int hashCode() {
        return Objects.hash(favourite);
    }
}
