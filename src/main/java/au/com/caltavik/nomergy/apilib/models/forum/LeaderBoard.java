/*
 * Maps one leaderboard entry of name, rank and score, all strings, with setters so rows can be
 * built or edited in code as well as parsed.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One leaderboard row. Rank and score are kept as strings so a row can also hold column labels.
 */
public class LeaderBoard {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Because rank is a string, a numeric JSON rank is read as its text, and ordering by it would
     * compare text, so 10 sorts before 9.
     */
    @Expose
    @SerializedName("rank")
    private String rank;

    @Expose
    @SerializedName("score")
    private String score;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
