/*
 * Holds a list row's card and four texts. The card is stored twice, as cardView and rbContent, so
 * both names refer to one view object, and anything done through either shows on the same card.
 */
package app.ui3;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class FourFieldCardBinding {
    public final CardView cardView;
    /** The same card under the name the list rows read. */
    public final CardView rbContent;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    public FourFieldCardBinding(CardView cardView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rbContent = cardView2;
        this.cardView = cardView2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
    }
}
