/*
 * Callbacks for workout diary actions: starting a workout, and setting an entry's complete or
 * favorite state either by id and flag or by the whole diary item.
 */
package au.com.caltavik.nomergy.ui.mydna.mydnainterface;

import android.view.View;

import au.com.caltavik.nomergy.apilib.models.diary.MyDnaDiaryWorkout;

public interface InterfaceWorkout {
    void OnStartWorkout(MyDnaDiaryWorkout diaryWorkout);

    void OnSetComplete(View v, String Id, Boolean isComplete);

    void OnSetFavorite(View v, String Id, Boolean isFavorite);

    void OnSetComplete(View v, MyDnaDiaryWorkout item);

    void OnSetFavorite(View v, MyDnaDiaryWorkout item);
}
