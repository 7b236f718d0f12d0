/*
 * Wraps a card holding one required text, either from given views or by inflating the card layout.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import views.ViewFinder;

public final class InfoCardBinding {
    public final CardView cardView;
    public final TextView titleText;

    public InfoCardBinding(CardView cardView2, TextView textView) {
        this.cardView = cardView2;
        this.titleText = textView;
    }

    public static InfoCardBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching. The card's layout parameters are
        // therefore not resolved against a parent, and the caller must add the card to a hierarchy
        // itself.
        View inflate = layoutInflater.inflate(2131558683, null, false);
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131364057);
        if (textView != null) {
            return new InfoCardBinding((CardView) inflate, textView);
        }
        // Reached only when the lookup returns null. The message carries the resource name of the
        // missing id, and the inflated card is discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131364057)));
    }
}
