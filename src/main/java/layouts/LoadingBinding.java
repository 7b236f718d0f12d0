package layouts;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/**
 * Views of the loading screen: the tappable card, the animated image and the plain progress card.
 */
public final class LoadingBinding {
    public final FrameLayout root;
    public final CardView clickCard;
    public final ImageView image;
    public final CardView card;

    public LoadingBinding(FrameLayout root, CardView clickCard, ImageView image, CardView card) {
        this.root = root;
        this.clickCard = clickCard;
        this.image = image;
        this.card = card;
    }
}
