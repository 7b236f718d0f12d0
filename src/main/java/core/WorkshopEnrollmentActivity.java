package core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import pe.telbevio.tools.WebViewDef;

/**
 * The "_VideoEnabledWebView" JavaScript interface of WebViewDef: a page's script calls
 * notifyVideoEnd() when its video ends, and the view leaves full screen (its chrome client hides
 * the custom view) on the main thread.
 */
public final class WorkshopEnrollmentActivity {

    public final WebViewDef webView;

    public WorkshopEnrollmentActivity(WebViewDef webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (webView.chromeClient != null) {
                webView.chromeClient.onHideCustomView();
            }
        });
    }
}
