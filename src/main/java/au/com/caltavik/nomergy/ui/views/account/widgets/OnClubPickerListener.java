/*
 * Callback that receives the club picked in the picker dialog.
 */
package au.com.caltavik.nomergy.ui.views.account.widgets;

import au.com.caltavik.nomergy.apilib.models.account.MyZoneClub;

public interface OnClubPickerListener {
    void onSelectCountry(MyZoneClub country);
}
