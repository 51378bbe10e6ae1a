/*
 * Holds three lists of GuruTask parsed from the JSON keys "incomplete_articles",
 * "completed_articles" and "favourites", and each list has its own getter.
 */
package au.com.caltavik.nomergy.apilib.models.guru;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GuruListResponse {

    /**
     * A list stays null when its key is absent from the JSON, so callers must check it before
     * iterating. The getters return the held list itself, not a copy.
     */
    @Expose
    @SerializedName("incomplete_articles")
    private List<GuruTask> incompleteArticles;
    @Expose
    @SerializedName("completed_articles")
    private List<GuruTask> completedArticles;
    @Expose
    @SerializedName("favourites")
    private List<GuruTask> favouritesArticles;

    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }

    public List<GuruTask> getCompletedArticles() { return completedArticles; }

    public List<GuruTask> getIncompleteArticles() { return incompleteArticles; }

    public List<GuruTask> getFavouritesArticles() { return favouritesArticles; }
}
