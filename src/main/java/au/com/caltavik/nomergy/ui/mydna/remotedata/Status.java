package au.com.caltavik.nomergy.ui.mydna.remotedata;

/**
 * State of a Resource. STALE marks data that must be loaded again (DataObserver.onDirty).
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING,
    STALE
}
