package detail;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import pe.telbevio.tools.WebViewDef;
import screens.ChatScreen;

/**
 * Chrome client of a publication's description web view: a video that asks for full screen is shown in
 * fullscreenLayout over the page (mainLayout hidden) until it leaves full screen again; callback is told both
 * ways so the screen can hide its toolbar.
 */
public final class DetailWebChromeClient extends WebChromeClient {
    public ChatScreen callback;
    public RelativeLayout fullscreenLayout;
    public RelativeLayout mainLayout;
    public View overlayView;
    public WebViewDef webView;
    public boolean isFullscreen;
    private View customView;
    private CustomViewCallback customViewCallback;

    @Override
    public void onShowCustomView(View view, CustomViewCallback viewCallback) {
        if (customView != null) {
            viewCallback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = viewCallback;
        isFullscreen = true;
        fullscreenLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        if (callback != null) {
            callback.setFullScreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        fullscreenLayout.removeView(customView);
        fullscreenLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        customView = null;
        isFullscreen = false;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (callback != null) {
            callback.setFullScreen(false);
        }
    }
}
