/*
 * Lets JavaScript in a WebView call showToast, which shows the message as a long toast; context
 * must be assigned before the page calls it.
 */
package app.adapter2;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public final class ToastBridge {
    public Context context;

    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
