/*
 * Wraps a label row (a LinearLayout holding one required text), either freshly inflated or built
 * from views the caller already holds.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import views.ViewFinder;

public final class ItemLabelBinding {
    public final TextView labelText;
    public final LinearLayout rootLayout;

    public static ItemLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is used only for layout parameters. attachToRoot is false, so the caller adds
        // rootLayout itself.
        View inflate = layoutInflater.inflate(2131558661, viewGroup, false);
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131364113);
        if (textView != null) {
            return new ItemLabelBinding((LinearLayout) inflate, textView);
        }
        // Fails with the missing label's resource name; no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131364113)));
    }

    public ItemLabelBinding(LinearLayout linearLayout, TextView textView) {
        this.rootLayout = linearLayout;
        this.labelText = textView;
    }

    /**
     * The three-argument form stores its third LinearLayout as rootLayout; its first argument is
     * not kept.
     */
    public ItemLabelBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2) {
        this.labelText = textView;
        this.rootLayout = linearLayout2;
    }
}
