package binding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The views of the assistant chat screen (CamChat, kind 7): the root, the close card, the content
 * layout, the footer that runs the start-up and the web view that shows the assistant.
 */
public class OwlHolder {

    public final int kind;
    public final CoordinatorLayout rootView;
    public final CardView cardView;
    public final RelativeLayout layout;
    public final RelativeLayout footerLayout;
    public final WebView webView;

    /** The chat screen's content layout, shown once the page has loaded. */
    public RelativeLayout getOverlayLayout() {
        return layout;
    }

    public OwlHolder(CoordinatorLayout rootView, CardView cardView, RelativeLayout layout, RelativeLayout footerLayout, WebView webView, int kind) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.layout = layout;
        this.footerLayout = footerLayout;
        this.webView = webView;
        this.kind = kind;
    }
}
