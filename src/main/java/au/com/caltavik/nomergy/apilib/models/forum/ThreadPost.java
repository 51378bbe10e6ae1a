/*
 * A thread shown in full, parsed by Gson: title, author, body, timestamps and images, plus the
 * thread's replies as Reply objects and the slug of its channel. Getters return the stored lists
 * directly. With no equals override, two parses of the same thread are not equal.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ThreadPost {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("username")
    @Expose
    private String userName;
    @SerializedName("time_published")
    @Expose
    private String publishedAt;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * Held as a String for display rather than as a count, unlike the int reply count on the
     * thread summary.
     */
    @SerializedName("num_of_replies")
    @Expose
    private String numOfRepliesDisplay;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Nested Reply objects are parsed from the "replies" array, and the field is null if the key
     * is absent.
     */
    @SerializedName("replies")
    @Expose
    private List<Reply> replies;
    @SerializedName("image_arr")
    @Expose
    private List<String> images;
    @SerializedName("channel_slug")
    @Expose
    private String channelSlug;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getTitle() {
        return title;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getUserName() {
        return userName;
    }

    public String getNumOfRepliesDisplay() {
        return numOfRepliesDisplay;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public String getBody() {
        return body;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getChannelSlug() {
        return channelSlug;
    }
}
