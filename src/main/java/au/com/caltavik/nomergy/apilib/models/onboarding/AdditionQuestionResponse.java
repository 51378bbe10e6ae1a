/*
 * Gson model of the additional-questions response: a flag telling whether to show the questions
 * and the list of AdditionQuestion entries, both read through getters named after the fields.
 */
package au.com.caltavik.nomergy.apilib.models.onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response listing the additional onboarding questions.
 */
public class AdditionQuestionResponse {

    /**
     * False when the key is missing.
     */
    @Expose
    @SerializedName("show_additional_questions")
    private boolean show_addition_questions;

    /**
     * Read independently of the flag, so it may be null even when the flag is true.
     */
    @Expose
    @SerializedName("questions")
    private List<AdditionQuestion> addition_question;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public boolean getShow_addition_questions() {
        return show_addition_questions;
    }

    public List<AdditionQuestion> getAddition_question() {
        return addition_question;
    }
}
