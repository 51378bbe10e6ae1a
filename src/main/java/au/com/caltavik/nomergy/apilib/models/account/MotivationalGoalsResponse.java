package au.com.caltavik.nomergy.apilib.models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response Class for Motivational Goals
 */
public class MotivationalGoalsResponse {

    /**
     * Each goal list is read from its own JSON key and stays null when that key is missing, so
     * callers must check for null as well as empty.
     */
    @SerializedName("fitness_goal")
    @Expose
    private List<String> fitnessGoal = null;
    @SerializedName("career_goal")
    @Expose
    private List<String> careerGoal = null;
    @SerializedName("financial_goal")
    @Expose
    private List<String> financialGoal = null;
    @SerializedName("relationship_goal")
    @Expose
    private List<String> relationshipGoal = null;

    @Override
    public String toString() {
        // Reflection lists all four goal lists, so added fields show up here without edits.
        return ToStringBuilder.reflectionToString(this);
    }
    /**
     * Returns the list of Fitness Goals
     *
     * @return
     */
    public List<String> getFitnessGoal() {
        return fitnessGoal;
    }
    /**
     * Returns the list of Career Goals
     *
     * @return
     */
    public List<String> getCareerGoal() {
        return careerGoal;
    }
    /**
     * Returns the list of Financial Goals
     *
     * @return
     */
    public List<String> getFinancialGoal() {
        return financialGoal;
    }
    /**
     * Returns the list of Relationship Goals
     *
     * @return
     */
    public List<String> getRelationshipGoal() {
        return relationshipGoal;
    }

}
