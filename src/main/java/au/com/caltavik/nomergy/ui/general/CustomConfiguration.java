package au.com.caltavik.nomergy.ui.general;

/**
 * Per-build configuration held by CustomApplication. This build needs no settings in it.
 */
public class CustomConfiguration {

    public CustomConfiguration() {
    }
}
