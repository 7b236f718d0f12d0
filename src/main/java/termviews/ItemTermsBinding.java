package termviews;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of a terms row: accept box, title and the web view with the text. */
public class ItemTermsBinding {
    public LinearLayout root;
    public CheckBox cbAccept;
    public TextView tvTitleTerms;
    public WebView wvTerms;

    public ItemTermsBinding(LinearLayout root, CheckBox cbAccept, TextView tvTitleTerms, WebView wvTerms, int kind0) {
        this.root = root;
        this.cbAccept = cbAccept;
        this.tvTitleTerms = tvTitleTerms;
        this.wvTerms = wvTerms;
    }
}
