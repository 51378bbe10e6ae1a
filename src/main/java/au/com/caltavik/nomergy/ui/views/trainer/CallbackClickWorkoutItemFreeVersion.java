/*
 * Callback that receives the free-version trainer workout whose favourite action was clicked.
 */
package au.com.caltavik.nomergy.ui.views.trainer;

import au.com.caltavik.nomergy.apilib.models.trainer.TrainerWorkoutFreeVersion;

public interface CallbackClickWorkoutItemFreeVersion {
    void onClickFavouriteWorkoutItem(TrainerWorkoutFreeVersion data);
}
