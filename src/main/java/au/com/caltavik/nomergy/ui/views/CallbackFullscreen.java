/*
 * Callback told about a fullscreen change, together with a width and a height.
 */
package au.com.caltavik.nomergy.ui.views;

public interface CallbackFullscreen {
    void Fullscreen(Boolean isFullscreen, int width, int height);
}
