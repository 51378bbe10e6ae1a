/*
 * Maps one task object from JSON into typed fields, including a nested Pathway, and exposes each
 * field through a read-only getter. There are no setters, so the private fields are set only by
 * deserialization or reflection.
 */
package au.com.caltavik.nomergy.apilib.models.guru;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GuruTask {

    /**
     * Because id is a primitive, it reads as 0 when the JSON omits it, so 0 cannot be told apart
     * from a missing id.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("image_path")
    private String imageUrl;
    @Expose
    @SerializedName("pathway")
    private Pathway pathway;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("audio_path")
    private String audioPath;
    /**
     * Both flags, read from "is_completed" and "is_favourite", default to false when their keys
     * are absent.
     */
    @Expose
    @SerializedName("is_completed")
    private boolean complete;
    @Expose
    @SerializedName("is_favourite")
    private boolean favourite;
    @Expose
    @SerializedName("video_link")
    private String video_link;

    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }

    public String getImageUrl() { return imageUrl; }
    public Pathway getPathway() { return pathway; }

    public String getBody() { return body; }
    public String getAudioPath() { return audioPath; }

    public boolean isFavourite() { return favourite; }
    public boolean isComplete() { return complete; }

    public String getVideo_link() { return video_link; }
}
