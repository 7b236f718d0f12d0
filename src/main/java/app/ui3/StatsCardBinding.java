/*
 * Holds a card and three texts. The five-argument constructor keeps its second card, not its
 * first, in cardView, while the four-argument one keeps its only card. In both, the texts go to
 * firstText, secondText and thirdText in argument order.
 */
package app.ui3;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class StatsCardBinding {
    public final CardView cardView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public StatsCardBinding(CardView cardView3, CardView cardView4, TextView textView, TextView textView2, TextView textView3) {
        this.cardView = cardView4;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    public StatsCardBinding(CardView cardView3, TextView textView, TextView textView2, TextView textView3) {
        this.cardView = cardView3;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
