/*
 * Maps one exercise object from a trainer API reply onto read-only fields through Gson, and
 * toString prints every field by reflection. Only notes can be changed after parsing, through its
 * setter.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Exercise {
    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("equipment")
    private String equipment;

    /**
     * Sets, repetitions and rest are kept as the raw strings from the JSON, so callers must parse
     * them if they need numbers.
     */
    @Expose
    @SerializedName("sets")
    private String sets;

    @Expose
    @SerializedName("repetitions")
    private String repetitions;

    @Expose
    @SerializedName("rest")
    private String rest;

    /**
     * The JSON key "video_link" fills a field named videoPath, so a renamed field still binds
     * through SerializedName.
     */
    @Expose
    @SerializedName("video_link")
    private String videoPath;

    @Expose
    @SerializedName("superset")
    private String superset;

    /**
     * The singular key "instruction" is read as a JSON array of strings; this stays null when the
     * key is absent.
     */
    @Expose
    @SerializedName("instruction")
    private List<String> instructions;

    @Expose
    @SerializedName("image_path")
    private String imagePath;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getSets() {
        return sets;
    }

    public String getRepetitions() {
        return repetitions;
    }

    public String getRest() {
        return rest;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public List<String> getInstructions() {
        return instructions;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSuperset() {
        return superset;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
