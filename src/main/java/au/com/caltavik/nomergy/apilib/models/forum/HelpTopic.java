/*
 * Gson model pairing a topic title with its list of Help items; deserialization is the only thing
 * that sets both fields, and getters read them.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One help topic with its items.
 */
public class HelpTopic {

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Read from the "items" key and stays null when that key is absent.
     */
    @Expose
    @SerializedName("items")
    private List<Help> help;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getTitle() {
        return title;
    }

    public List<Help> getHelp() {
        return help;
    }
}
