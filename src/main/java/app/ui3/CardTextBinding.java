/*
 * Holds a card and three texts. The two constructors fill the same four final fields. The
 * five-argument form takes a RelativeLayout first but no field keeps it, so both forms give
 * identical bindings for the same card and texts.
 */
package app.ui3;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardTextBinding {
    public final CardView cardView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public CardTextBinding(CardView cardView2, TextView textView, TextView textView2, TextView textView3) {
        this.cardView = cardView2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    public CardTextBinding(RelativeLayout relativeLayout, CardView cardView2, TextView textView, TextView textView2, TextView textView3) {
        this.cardView = cardView2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
