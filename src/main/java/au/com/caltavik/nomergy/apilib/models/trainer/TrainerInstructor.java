/*
 * Holds an instructor's numeric id and name, with equals and hashCode built from both. Two
 * instructors are equal only when both fields match, null matching null.
 */
package au.com.caltavik.nomergy.apilib.models.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class TrainerInstructor {
    @SerializedName("name")
    private String trainerName;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance equal a TrainerInstructor with the same fields.
        if (!(o instanceof TrainerInstructor)) return false;

        TrainerInstructor instructor = (TrainerInstructor) o;

        if (id != null ? !id.equals(instructor.id) : instructor.id != null) return false;
        return trainerName != null ? trainerName.equals(instructor.trainerName) : instructor.trainerName == null;

    }

    @Override
    public int hashCode() {
        // The id is hashed first and the name second with multiplier 31, matching the fields that
        // equals compares.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (trainerName != null ? trainerName.hashCode() : 0);
        return result;
    }
}
