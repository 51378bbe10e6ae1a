package au.com.caltavik.nomergy.ui.views.videoplayer;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Chrome client that plays a web video full screen: the video view the page hands over is shown
 * in videoLayout while nonVideoLayout is hidden, and the callback is told each time full screen
 * starts or ends. loadingView is shown while a video loads. The web view is the one this client is
 * set on; it keeps playing inline when full screen ends.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View mNonVideoLayout;
    private final ViewGroup mVideoLayout;
    private final View mLoadingView;

    private View mVideoView;
    private CustomViewCallback mVideoViewCallback;
    private ToggledFullscreenCallback mToggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.mNonVideoLayout = nonVideoLayout;
        this.mVideoLayout = videoLayout;
        this.mLoadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.mToggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second video while one is shown is refused, as the framework expects.
        if (mVideoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mVideoView = view;
        mVideoViewCallback = callback;

        mNonVideoLayout.setVisibility(View.INVISIBLE);
        mVideoLayout.addView(mVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoLayout.setVisibility(View.VISIBLE);

        if (mToggledFullscreenCallback != null) {
            mToggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mVideoView == null) {
            return;
        }
        mVideoLayout.setVisibility(View.INVISIBLE);
        mVideoLayout.removeView(mVideoView);
        mNonVideoLayout.setVisibility(View.VISIBLE);

        // The page is told the video view is gone, so the web view can go on playing inline.
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onCustomViewHidden();
        }
        mVideoView = null;
        mVideoViewCallback = null;

        if (mToggledFullscreenCallback != null) {
            mToggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            return mLoadingView;
        }
        return super.getVideoLoadingProgressView();
    }
}
