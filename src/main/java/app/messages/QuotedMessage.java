package app.messages;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import pe.telbevio.tools.constructors.Message;

/**
 * The original message under a reply or a forward: its header (sender, date, subject) and body as
 * HTML, kept with the new message and shown under the compose fields.
 */
public final class QuotedMessage {

    private QuotedMessage() {
    }

    /** The original message as the HTML that follows the new text. */
    public static String quote(Message message, String dateReceived) {
        return "---------- Mensaje original ----------<br>"
                + "De: " + nonNull(message.getDetDe()) + "<br>"
                + "Fecha: " + nonNull(dateReceived) + "<br>"
                + "Asunto: " + nonNull(message.getAsu()) + "<br><br>"
                + nonNull(message.getMen());
    }

    /** Shows the quoted HTML in the screen's web view, placed in its container. */
    public static void show(WebView webView, LinearLayout container, String html) {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        if (webView.getParent() == null) {
            container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.setVisibility(View.VISIBLE);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
