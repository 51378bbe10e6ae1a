/*
 * Carries six text fields of a program-text response on top of what MyDNAResponse supplies, each
 * mapped from the JSON key of the same name. Every field is a plain String with a getter and a
 * setter, so values come from Gson or from a caller, and nothing here checks or combines them.
 */
package au.com.caltavik.nomergy.apilib.models.mydna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response model for the rest call get my dna program text
 */
public class DnaResponseProgramText extends MyDNAResponse {

    /**
     * Each field stays null when the response omits its key, so a partial response still parses
     * and callers see null rather than an empty string.
     */
    @Expose
    @SerializedName("fitness_goal")
    private String fitness_goal;

    @Expose
    @SerializedName("nutrition_goal")
    private String nutrition_goal;

    @Expose
    @SerializedName("fitness_desc")
    private String fitness_desc;

    @Expose
    @SerializedName("fitness_text")
    private String fitness_text;

    @Expose
    @SerializedName("myo_meal_plan_desc")
    private String myo_meal_plan_desc;

    @Expose
    @SerializedName("myo_meal_plan_text")
    private String myo_meal_plan_text;

    /**
     * Setters replace a value without validation. Each desc and text pair is made of independent
     * fields, so setting one field of a pair leaves the other unchanged.
     */
    public String getMyo_meal_plan_text() {
        return myo_meal_plan_text;
    }

    public void setMyo_meal_plan_text(String myo_meal_plan_text) {
        this.myo_meal_plan_text = myo_meal_plan_text;
    }

    public String getMyo_meal_plan_desc() {
        return myo_meal_plan_desc;
    }

    public void setMyo_meal_plan_desc(String myo_meal_plan_desc) {
        this.myo_meal_plan_desc = myo_meal_plan_desc;
    }

    public String getFitness_text() {
        return fitness_text;
    }

    public void setFitness_text(String fitness_text) {
        this.fitness_text = fitness_text;
    }

    public String getFitness_desc() {
        return fitness_desc;
    }

    public void setFitness_desc(String fitness_desc) {
        this.fitness_desc = fitness_desc;
    }

    public String getNutrition_goal() {
        return nutrition_goal;
    }

    public void setNutrition_goal(String nutrition_goal) {
        this.nutrition_goal = nutrition_goal;
    }

    public String getFitness_goal() {
        return fitness_goal;
    }

    public void setFitness_goal(String fitness_goal) {
        this.fitness_goal = fitness_goal;
    }
}
