/*
 * Parses a status string and a list of RecipeFilter from a filter response, and isSuccessResponse
 * turns the status into a yes or no check.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GetFilterResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("filters")
    private List<RecipeFilter> filters;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Calling equals on the literal keeps this null-safe: a missing status gives false. The match
     * is case-sensitive, so "Success" also gives false.
     */
    public boolean isSuccessResponse(){
        return "success".equals(getStatus());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RecipeFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<RecipeFilter> filters) {
        this.filters = filters;
    }
}
