/*
 * Keeps the document viewer's views. They arrive as their concrete types but are stored as plain
 * View, so callers cast them back, as the View extensions in ViewCasts do for settings and
 * loadDataWithBaseURL.
 */
package viewer;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/** Views of the document viewer: root, download button, title, web view, file name and toolbar. */
public class PdfVisorBinding {
    /**
     * These fields are public and not final, so they can be replaced after construction.
     */
    public View root;
    public View actionButton;
    public View titleText;
    public View webView;
    public View nameText;
    public View toolbar;

    public PdfVisorBinding(RelativeLayout root, com.google.android.material.floatingactionbutton.FloatingActionButton actionButton, TextView titleText, WebView webView, TextView nameText, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.webView = webView;
        this.nameText = nameText;
        this.toolbar = toolbar;
    }
}
