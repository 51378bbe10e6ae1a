/*
 * Holds the reply to a picture upload as Gson parses it: a message and the list of file paths
 * under the file_paths key. toString dumps every field by reflection.
 */
package au.com.caltavik.nomergy.apilib.models.diary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AddPictureResponse {
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Gson leaves this null when the reply has no file_paths key.
     */
    @Expose
    @SerializedName("file_paths")
    private List<String> urls;

    public String getMessage() {
        return message;
    }

    public List<String> getUrls() {
        return urls;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
