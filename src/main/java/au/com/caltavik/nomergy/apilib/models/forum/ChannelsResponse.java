/*
 * Top-level reply that holds the forum channels list and the user's feed of threads. The getters
 * return the stored lists without copying, and the setters replace them. Equality compares both
 * lists element by element.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ChannelsResponse {
    @SerializedName("channels")
    @Expose
    private List<Channel> channels;

    /**
     * Filled from the JSON key "my_feeds" and reuses the thread summary type that channel listings
     * use.
     */
    @SerializedName("my_feeds")
    @Expose
    private List<ChannelThread> feeds;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<ChannelThread> getFeeds() {
        return feeds;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setFeeds(List<ChannelThread> feeds) {
        this.feeds = feeds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChannelsResponse))
            return false;
        ChannelsResponse response = (ChannelsResponse) o;
        // List equality is order-sensitive, so the same channels in a different order make two
        // responses unequal.
        return Objects.equals(channels, response.channels) &&
                Objects.equals(feeds, response.feeds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channels, feeds);
    }
}
