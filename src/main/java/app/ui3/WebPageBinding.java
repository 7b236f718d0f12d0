/*
 * Holds the document reader screen's root, title, toolbar and web view. The two constructors take
 * the same four views with the toolbar and web view in swapped order, which lets both signatures
 * exist side by side; they give identical bindings. inflate builds the views and passes them in
 * the first order.
 */
package app.ui3;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class WebPageBinding {
    public final TextView titleText;
    public final Toolbar toolbar;
    public final WebView webView;
    /** The screen's root layout. */
    public RelativeLayout root;

    public WebPageBinding(RelativeLayout relativeLayout, TextView textView, WebView webView2, Toolbar toolbar2) {
        this.root = relativeLayout;
        this.titleText = textView;
        this.webView = webView2;
        this.toolbar = toolbar2;
    }

    public WebPageBinding(RelativeLayout relativeLayout, TextView textView, Toolbar toolbar2, WebView webView2) {
        this.root = relativeLayout;
        this.titleText = textView;
        this.toolbar = toolbar2;
        this.webView = webView2;
    }

    /** Inflates the document reader screen (a toolbar with its title over a web view), not attached. */
    public static WebPageBinding inflate(android.view.LayoutInflater inflater) {
        // The cast needs the layout's top element to be a RelativeLayout. findViewById returns
        // null for an id it cannot find, and that null is passed on, so a missing view leaves its
        // field null instead of failing here.
        RelativeLayout root = (RelativeLayout) inflater.inflate(pe.telbevio.R.layout.activity_web_page, null, false);
        // The title lookup needs no cast because findViewById is generic and infers TextView from
        // the constructor's parameter type.
        return new WebPageBinding(root,
                root.findViewById(pe.telbevio.R.id.web_page_title),
                (WebView) root.findViewById(pe.telbevio.R.id.web_page_view),
                (Toolbar) root.findViewById(pe.telbevio.R.id.web_page_toolbar));
    }
}
