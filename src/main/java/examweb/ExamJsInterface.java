package examweb;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * The methods the exam and survey pages call on the app (as "Android"): show a short message, or
 * close the exam screen once the page is done. activity must be set before the page loads.
 */
public final class ExamJsInterface {

    public Activity activity;

    @JavascriptInterface
    public void showToast(String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::onBackPressed);
    }
}
