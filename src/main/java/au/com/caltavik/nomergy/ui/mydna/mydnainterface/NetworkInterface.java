/*
 * Callbacks a host implements to hear of loading state changes and request failures.
 */
package au.com.caltavik.nomergy.ui.mydna.mydnainterface;

public interface NetworkInterface {
    void onLoading(boolean isLoading);

    void onFailed(Integer errorCode, String errorMessage);
}
