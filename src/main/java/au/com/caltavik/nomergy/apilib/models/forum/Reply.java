/*
 * One reply within a thread, parsed by Gson and read only through getters. It carries body text,
 * author, publish time as a raw string, a thumbnail string and a list of image strings. It has no
 * equals override, so comparisons use object identity.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Reply {
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("username")
    @Expose
    private String userName;
    @SerializedName("time_published")
    @Expose
    private String publishTime;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Filled from "image_arr", and null rather than empty when the key is absent.
     */
    @SerializedName("image_arr")
    @Expose
    private List<String> images;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getBody() {
        return body;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUserName() {
        return userName;
    }

    public List<String> getImages() {
        return images;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
