/*
 * Callback for the top panel's next-day and previous-day actions.
 */
package au.com.caltavik.nomergy.ui.views;

public interface CallbackTopPanel {
    void onClickNextDay();
    void onClickPreviousDay();
}
