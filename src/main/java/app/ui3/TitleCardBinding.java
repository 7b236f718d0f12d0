/*
 * Wraps a card whose required text is its title, built from given views or by inflating one of two
 * card layouts. Both factories use the parent only for layout parameters, do not attach, and fail
 * in the same way when the text is missing.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import views.ViewFinder;

public final class TitleCardBinding {
    public final CardView cardView;
    public final TextView titleText;

    public TitleCardBinding(CardView cardView2, TextView textView) {
        this.cardView = cardView2;
        this.titleText = textView;
    }

    public static TitleCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Each factory looks up the text under its own layout's id, so changing one layout's id
        // does not affect the other factory.
        View inflate = layoutInflater.inflate(2131558691, viewGroup, false);
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131363663);
        if (textView != null) {
            return new TitleCardBinding((CardView) inflate, textView);
        }
        // Thrown when the lookup returns null, naming the missing id's resource. The cast above
        // needs the layout's root to be a CardView, or it throws ClassCastException first.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131363663)));
    }

    public static TitleCardBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131559035, viewGroup, false);
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131363901);
        if (textView != null) {
            return new TitleCardBinding((CardView) inflate, textView);
        }
        // The same failure as inflate, but it names this second layout's text id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131363901)));
    }
}
