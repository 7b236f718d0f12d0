/*
 * Lets scripts in a WebView page call into the publication details screen through three
 * @JavascriptInterface methods: one opens the publication's videoconference, one logs a URL, and
 * one shows a long toast on the activity.
 */
package app.response;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import dispatch.DispatchRunnable;
import pe.telbevio.modules.publication.details.PublicationDetails;

public final class JavascriptBridge {
    public final PublicationDetails details;
    public final PublicationDetails activity;

    public JavascriptBridge(PublicationDetails details, PublicationDetails activity) {
        this.details = details;
        this.activity = activity;
    }

    @JavascriptInterface
    public void getLink() {
        PublicationDetails publicationDetails = this.details;
        if (publicationDetails.videoConference != null) {
            // WebView calls bridge methods on a background thread, so the videoconference work is
            // posted to the UI thread; if there is no videoconference, a snackbar is shown
            // instead.
            publicationDetails.runOnUiThread(new DispatchRunnable(this, 10));
        } else {
            publicationDetails.showSnackbar(publicationDetails.binding.rootLayout, "Sin acceso a la videoconferencia");
        }
    }

    @JavascriptInterface
    public void getUrl(String url) {
        Log.e("imageurl", url);
    }

    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
