/*
 * Maps one help entry, a title plus an HTML body, as read-only fields filled by Gson; there are no
 * setters, so values come only from parsing.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One help item. The body is HTML.
 */
public class Help {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("body")
    private String body;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
