/*
 * Groups the views of a card that shows a circular avatar and two texts. The constructor stores
 * each argument, unchanged, in the final field that matches its type and position.
 */
package app.ui3;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarCardBinding {
    public final CircleImageView avatarImage;
    public final CardView cardView;
    public final TextView nameText;
    public final TextView roleText;

    public AvatarCardBinding(CardView cardView2, TextView textView, CircleImageView circleImageView, TextView textView2) {
        this.cardView = cardView2;
        this.nameText = textView;
        this.avatarImage = circleImageView;
        this.roleText = textView2;
    }
}
