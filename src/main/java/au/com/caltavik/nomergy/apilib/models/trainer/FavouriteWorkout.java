package au.com.caltavik.nomergy.apilib.models.trainer;

/**
 * A favourite workout item handed to CallbackFavouriteWorkoutItem. No caller reads any member of
 * it, so it declares none.
 */
public class FavouriteWorkout {
}
