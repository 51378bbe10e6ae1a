/*
 * Wraps the JSON "threads" array of a channel. The getter returns the parsed list itself, which is
 * null if the key is absent.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ChannelThreadsResponse {
    @SerializedName("threads")
    @Expose
    private List<ChannelThread> channelThreads;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public List<ChannelThread> getChannelThreads() {
        return channelThreads;
    }
}
