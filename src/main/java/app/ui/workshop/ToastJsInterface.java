/*
 * Exposes showToast to WebView JavaScript, showing the passed text as a long Toast; context must
 * be set before any call.
 */
package app.ui.workshop;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public final class ToastJsInterface {

    public Context context;

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
    }
}
