/*
 * Names the four Myzone modes, with ordinals matching MyzoneActionFragment's int constants.
 */
package au.com.caltavik.nomergy.ui.views.account;

public enum MyzoneMode {
    MYZONE_MODE_OPTION,
    MYZONE_MODE_LINK,
    MYZONE_MODE_CREATE,
    MYZONE_MODE_UNLINK,
}
