package pe.telbevio.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

/**
 * The views of ImageVisor (kind 21): root, the close card and the image.
 */
public final class ImageVisorBinding {
    public final int kind;
    public final View root;
    public final View card;
    public final View image;

    public ImageVisorBinding(RelativeLayout root, CardView card, ImageView image, int kind) {
        this.kind = kind;
        this.root = root;
        this.card = card;
        this.image = image;
    }
}
