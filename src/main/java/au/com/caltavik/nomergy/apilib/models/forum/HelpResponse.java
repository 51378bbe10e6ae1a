/*
 * Maps the help screen's reply: status and message at the top level and a list of HelpTopic
 * objects, each holding its own Help items, giving a two-level topic-to-item tree.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response listing the help topics.
 */
public class HelpResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Null, not empty, when the key is absent.
     */
    @Expose
    @SerializedName("topics")
    private List<HelpTopic> helpTopics;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list Gson built, not a copy, so changes by a caller show in this response.
     */
    public List<HelpTopic> getHelpTopics() {
        return helpTopics;
    }
}
