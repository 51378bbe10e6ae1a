/*
 * Groups the trainer classes of one day: a date string from "date" and a list of TrainerClass
 * parsed from "data". equals and hashCode cover both fields, so two days match only when their
 * dates match and their lists hold equal classes in the same order.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class TrainerClassInDay {
    @Expose
    @SerializedName("date")
    private String date = null;

    /**
     * The list is parsed from the key "data"; it stays null if that key is missing.
     */
    @Expose
    @SerializedName("data")
    private List<TrainerClass> trainingClasses;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<TrainerClass> getTrainingClasses() {
        return trainingClasses;
    }

    public void setTrainingClasses(List<TrainerClass> trainingClasses) {
        this.trainingClasses = trainingClasses;
    }

    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrainerClassInDay)) return false;

        TrainerClassInDay day = (TrainerClassInDay) o;

        if (date != null ? !date.equals(day.date) : day.date != null) return false;
        // List.equals compares elements pairwise with TrainerClass.equals, so order matters and a
        // null list equals only another null list.
        return trainingClasses != null ? trainingClasses.equals(day.trainingClasses) : day.trainingClasses == null;

    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, so it stays in step with equals above.
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + (trainingClasses != null ? trainingClasses.hashCode() : 0);
        return result;
    }
}
