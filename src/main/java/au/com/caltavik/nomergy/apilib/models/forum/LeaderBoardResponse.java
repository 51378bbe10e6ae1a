package au.com.caltavik.nomergy.apilib.models.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response of the leaderboard request.
 */
public class LeaderBoardResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Gson fills an ArrayList, so callers may insert rows into it. Null when the key is absent.
     */
    @Expose
    @SerializedName("leaderboards")
    private List<LeaderBoard> leaderBoardList;

    @Expose
    @SerializedName("user_board")
    private UserBoard userBoard;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<LeaderBoard> getLeaderBoardList() {
        return leaderBoardList;
    }

    public UserBoard getUserBoard() {
        return userBoard;
    }
}
