/*
 * Turns a workout-type string into a TypeUser value by exact, case-sensitive comparison with the
 * three constants.
 */
package au.com.caltavik.nomergy.ui;

import au.com.caltavik.nomergy.ui.general.TypeUser;

public class DataConverter {
    public static final String WORKOUT_TYPE_FITNESS_ONLY = "Fitness Only";
    public static final String WORKOUT_TYPE_NUTRITION_ONLY = "Nutrition Only";
    public static final String WORKOUT_TYPE_STANDARD = "Standard";

    public static TypeUser str2UserType(final String workoutType) {
        // Standard is the default, so null, an empty string or an unmatched value such as "fitness
        // only" yields Standard; equals is called on the constant, so a null argument throws
        // nothing.
        TypeUser typeUser = TypeUser.Standard;
        if (WORKOUT_TYPE_FITNESS_ONLY.equals(workoutType))
            typeUser = TypeUser.Fitness_Only;
        else if (WORKOUT_TYPE_NUTRITION_ONLY.equals(workoutType))
            typeUser = TypeUser.Nutrition_Only;

        return typeUser;
    }
}
