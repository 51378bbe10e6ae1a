/*
 * Callback that receives the text of the option the user picked from a list dialog.
 */
package au.com.caltavik.nomergy.ui.views.widgets;

public interface InterfaceOptionPopup {
    void onSelect(String answer);
}
