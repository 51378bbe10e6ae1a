/*
 * Wraps the JSON "thread" object as a single ThreadPost. The getter returns null when the response
 * omits that key.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ThreadPostsResponse {
    @SerializedName("thread")
    @Expose
    private ThreadPost threadPost;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public ThreadPost getThreadPost() {
        return threadPost;
    }
}
