package au.com.caltavik.nomergy.apilib.models.mydna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Response model for the rest call get guru pathways.
 */
public class DnaGuruPathway extends MyDNAResponse {

    /**
     * Gson fills an ArrayList, so callers may add to the list they get.
     */
    @Expose
    @SerializedName("pathways")
    private List<String> pathways;

    public List<String> getPathways() {
        return pathways;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DnaGuruPathway)) return false;
        DnaGuruPathway that = (DnaGuruPathway) o;
        return Objects.equals(pathways, that.pathways);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pathways);
    }
}
