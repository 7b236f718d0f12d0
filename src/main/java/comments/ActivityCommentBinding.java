/*
 * Gathers the views of the reception detail screen into public fields that the constructor fills
 * in once. Screen code that holds this object can then reach each view directly through a field.
 */
package comments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Views of the reception detail screen. */
public class ActivityCommentBinding {
    public ConstraintLayout root;
    public TextView createdByView;
    public TextView dateView;
    public ImageView iconView;
    public TextView companyView;
    public LinearLayout loadingLayout;
    public SwipeRefreshLayout swipeRefresh;
    public TextView asuView;
    public TextView titleView;
    public Toolbar toolbar;
    public TextView tipView;
    public pe.telbevio.tools.WebViewDef webView;

    /**
     * Stores the views in the order they are given, without checking any of them for null. The
     * fields are public and not final, so any caller can replace a view later.
     */
    public ActivityCommentBinding(ConstraintLayout root, TextView createdByView, TextView dateView, ImageView iconView, TextView companyView, LinearLayout loadingLayout, SwipeRefreshLayout swipeRefresh, TextView asuView, TextView titleView, Toolbar toolbar, TextView tipView, pe.telbevio.tools.WebViewDef webView) {
        this.root = root;
        this.createdByView = createdByView;
        this.dateView = dateView;
        this.iconView = iconView;
        this.companyView = companyView;
        this.loadingLayout = loadingLayout;
        this.swipeRefresh = swipeRefresh;
        this.asuView = asuView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.tipView = tipView;
        this.webView = webView;
    }
}
