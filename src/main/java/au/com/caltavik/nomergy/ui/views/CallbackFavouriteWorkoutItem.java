/*
 * Callback through which a favourite workout row reports a click on its item.
 */
package au.com.caltavik.nomergy.ui.views;

import au.com.caltavik.nomergy.apilib.models.trainer.FavouriteWorkout;

public interface CallbackFavouriteWorkoutItem {
    void onClickFavouriteWorkoutItem(FavouriteWorkout item);
}
