/*
 * Maps the signed-in user's own entry with a numeric rank and score, unlike LeaderBoard's string
 * columns, and has no setters, so values come only from parsing.
 */
package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The signed-in user's own leaderboard standing.
 */
public class UserBoard {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Primitive ints, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("rank")
    private int rank;

    /**
     * A real score of 0 cannot be told apart from a missing score, since both give 0.
     */
    @Expose
    @SerializedName("score")
    private int score;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }
}
