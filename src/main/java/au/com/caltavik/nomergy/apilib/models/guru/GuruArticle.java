/*
 * Maps one guru article's id, HTML tasks and slug for reading only; it has no setters, and
 * toString prints all three fields through reflection.
 */
package au.com.caltavik.nomergy.apilib.models.guru;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GuruArticle {

    /**
     * A missing id reads as 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    /**
     * The article's tasks as HTML.
     */
    @Expose
    @SerializedName("tasks")
    private String tasks;
    /**
     * Kept exactly as sent; nothing here derives or checks it.
     */
    @Expose
    @SerializedName("slug")
    private String slug;

    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }

    public int getId() { return id; }
    public String getTasks() { return tasks; }
    public String getSlug() { return slug; }
}
