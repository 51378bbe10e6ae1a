/*
 * Callback through which the home tab reports the navigation item that was clicked.
 */
package au.com.caltavik.nomergy.ui.views;

import au.com.caltavik.nomergy.ui.models.HomeNavigationItem;

public interface CallbackTabHomeItem {
    void onClickOptionItem(HomeNavigationItem item);
}
