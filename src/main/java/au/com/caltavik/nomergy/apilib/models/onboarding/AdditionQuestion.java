package au.com.caltavik.nomergy.apilib.models.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One additional onboarding question. The answer is filled in on the device and sent back as
 * onboarding_question[question_id].
 */
public class AdditionQuestion {

    @Expose
    @SerializedName("question_id")
    private int question_id;

    @Expose
    @SerializedName("question")
    private String question;

    /**
     * Constants.TAG_QUESTION_TYPE_TEXT for a free-text answer; any other type picks from options.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("options")
    private List<String> options;

    /**
     * Null until the user answers.
     */
    @Expose
    @SerializedName("answer")
    private String answer;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
