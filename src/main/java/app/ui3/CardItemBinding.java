/*
 * Holds the four views of a card item (a CardView root, an image and two text views) and has no
 * lookup logic of its own.
 */
package app.ui3;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardItemBinding {
    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final androidx.cardview.widget.CardView rootView;

    /**
     * Both constructors store the same four fields and differ only in whether the ImageView or the
     * title TextView comes second, so the argument types alone select which one runs.
     */
    public CardItemBinding(androidx.cardview.widget.CardView rootView, ImageView imageView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public CardItemBinding(CardView rootView, TextView titleText, ImageView imageView, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
    }
}
