/*
 * A forum channel as returned in JSON, filled by Gson through reflection with no setters, so
 * instances are effectively read-only after parsing. The int fields default to 0 when their keys
 * are absent. equals and hashCode cover all five fields, and toString lists them reflectively for
 * logging.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Channel {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * Takes its value from the JSON key "latestActive" and stores it as an unparsed string.
     */
    @SerializedName("latestActive")
    @Expose
    private String postTime;
    /**
     * Filled from "threads_count" and left at 0 if the key is missing.
     */
    @SerializedName("threads_count")
    @Expose
    private int numOfThreads;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getNumOfThreads() {
        return numOfThreads;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Channel))
            return false;
        Channel channel = (Channel) o;
        return id == channel.id &&
                numOfThreads == channel.numOfThreads &&
                Objects.equals(title, channel.title) &&
                Objects.equals(slug, channel.slug) &&
                Objects.equals(postTime, channel.postTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, slug, postTime, numOfThreads);
    }
}
