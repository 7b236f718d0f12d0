package calendar;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Holder of the views of several small layouts; kind tells which layout filled it. Kind 15 is
 * the payments screen (toolbar, title, fragment container); the row holders use the web view row
 * (itemWebView) and the count row (nameText, amountText, iconImage).
 */
public final class CalendarBinding {
    public final int kind;
    public final View root;
    public LinearLayout container;
    public TextView title;
    public Toolbar toolbar;
    public WebView itemWebView;
    public TextView nameText;
    public TextView amountText;
    public ImageView iconImage;

    public CalendarBinding(View root, LinearLayout container, TextView title, Toolbar toolbar, int kind) {
        this.root = root;
        this.container = container;
        this.title = title;
        this.toolbar = toolbar;
        this.kind = kind;
    }

    public CalendarBinding(View root, WebView itemWebView, int kind) {
        this.root = root;
        this.itemWebView = itemWebView;
        this.kind = kind;
    }

    public CalendarBinding(View root, TextView amountText, ImageView iconImage, TextView nameText, int kind) {
        this.root = root;
        this.amountText = amountText;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.kind = kind;
    }
}
