package au.com.caltavik.nomergy.apilib.models.mydna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Response model for the rest call set workout complete. The new state arrives under the
 * "favourite" key.
 */
public class DnaResSetWorkoutComplete extends MyDNAResponse {

    @Expose
    @SerializedName("favourite")
    private Boolean favourite;

    public Boolean getFavourite() {
        return favourite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DnaResSetWorkoutComplete)) return false;
        DnaResSetWorkoutComplete that = (DnaResSetWorkoutComplete) o;
        return Objects.equals(favourite, that.favourite);
    }

    @Override
    public int hashCode() {
        return Objects.hash(favourite);
    }
}
