/*
 * One forum thread summary, parsed by Gson from JSON and exposed through getters only. Besides its
 * own slug it records the slug of its channel, which links it to a Channel. Counts are ints that
 * default to 0, and the timestamps stay as raw strings. equals and hashCode cover all ten fields.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ChannelThread {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("channel_slug")
    @Expose
    private String channelSlug;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * Read from the JSON key "username".
     */
    @SerializedName("username")
    @Expose
    private String userName;
    /**
     * Filled from "replies_count", so despite the field name it holds the reply count reported by
     * the server, and it is 0 when the key is absent.
     */
    @SerializedName("replies_count")
    @Expose
    private int numOfPosts;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    /**
     * Both timestamps are kept as the server's strings, so any ordering or formatting has to
     * happen in the caller.
     */
    @SerializedName("last_reply_time")
    @Expose
    private String lastReplied;
    @SerializedName("time_published")
    @Expose
    private String publishAt;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUserName() {
        return userName;
    }

    public int getNumOfPosts() {
        return numOfPosts;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLastReplied() {
        return lastReplied;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public String getChannelSlug() {
        return channelSlug;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChannelThread))
            return false;
        ChannelThread that = (ChannelThread) o;
        // The two int fields are compared directly and the rest with null-safe equality, so
        // threads with the same id but a different reply count are not equal.
        return id == that.id &&
                numOfPosts == that.numOfPosts &&
                Objects.equals(slug, that.slug) &&
                Objects.equals(channelSlug, that.channelSlug) &&
                Objects.equals(title, that.title) &&
                Objects.equals(body, that.body) &&
                Objects.equals(userName, that.userName) &&
                Objects.equals(avatar, that.avatar) &&
                Objects.equals(lastReplied, that.lastReplied) &&
                Objects.equals(publishAt, that.publishAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, slug, channelSlug, title, body, userName, numOfPosts, avatar, lastReplied, publishAt);
    }
}
