/*
 * Wraps a card holding a title text and a value text, built from given views or inflated from one
 * of two layouts that must each contain both texts.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import views.ViewFinder;

public final class TwoLineCardBinding {
    public final CardView cardView;
    public final TextView titleText;
    public final TextView valueText;

    public static TwoLineCardBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the caller sizes and adds the card.
        View inflate = layoutInflater.inflate(2131558648, (ViewGroup) null, false);
        // i tracks the id being looked up, so the single throw below names whichever text was
        // missing. If the first lookup fails, i still holds the first id. If the first succeeds
        // and the second fails, i was moved to the second id before that lookup.
        int i = 2131362498;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131362498);
        if (textView != null) {
            i = 2131363250;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, 2131363250);
            if (textView2 != null) {
                return new TwoLineCardBinding((CardView) inflate, textView, textView2);
            }
        }
        // Reached when either lookup returns null. Any text already found is discarded along with
        // the card.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public TwoLineCardBinding(CardView cardView2, CardView cardView3, TextView textView, TextView textView2) {
        // Keeps the second card argument as cardView; the first is not stored.
        this.cardView = cardView3;
        this.titleText = textView;
        this.valueText = textView2;
    }

    public static TwoLineCardBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Uses the same two-step lookup as inflate, but against another layout with its own ids,
        // and the parent supplies layout parameters.
        View inflate = layoutInflater.inflate(2131558596, viewGroup, false);
        int i = 2131362314;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131362314);
        if (textView != null) {
            i = 2131363329;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, 2131363329);
            if (textView2 != null) {
                return new TwoLineCardBinding((CardView) inflate, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public TwoLineCardBinding(CardView cardView2, TextView textView, TextView textView2) {
        this.cardView = cardView2;
        this.titleText = textView;
        this.valueText = textView2;
    }
}
