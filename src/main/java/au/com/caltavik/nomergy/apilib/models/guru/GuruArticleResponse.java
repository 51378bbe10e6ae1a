/*
 * Wraps the single "article" object of a JSON response so Gson can map it to a GuruArticle, which
 * getArticle then returns.
 */
package au.com.caltavik.nomergy.apilib.models.guru;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class GuruArticleResponse {

    @Expose
    @SerializedName("article")
    private GuruArticle article;

    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }

    public GuruArticle getArticle() { return article; }

}
