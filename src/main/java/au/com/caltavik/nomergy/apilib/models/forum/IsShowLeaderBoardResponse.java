package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Reads only the leaderboard visibility flag from the leaderboard response.
 */
public class IsShowLeaderBoardResponse {

    /**
     * Boxed, so a missing key stays null.
     */
    @Expose
    @SerializedName("show_leaderboard")
    private Boolean showLeaderBoard;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public Boolean getShowLeaderBoard() {
        return showLeaderBoard;
    }
}
