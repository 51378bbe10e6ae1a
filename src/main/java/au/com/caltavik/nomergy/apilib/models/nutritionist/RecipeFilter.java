/*
 * Gson model holding one list of option strings; toString prints it reflectively for logging.
 */
package au.com.caltavik.nomergy.apilib.models.nutritionist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One group of recipe filter options.
 */
public class RecipeFilter {

    /**
     * Null when the "options" key is missing, rather than an empty list.
     */
    @Expose
    @SerializedName("options")
    private List<String> options;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<String> getOptions() {
        return options;
    }
}
