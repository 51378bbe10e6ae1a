/*
 * Callback that ClubAdapter calls with the club whose row was tapped.
 */
package au.com.caltavik.nomergy.ui.views.account.widgets;

import au.com.caltavik.nomergy.apilib.models.account.MyZoneClub;

public interface OnItemClickListener {
    void onItemClicked(MyZoneClub club);
}
