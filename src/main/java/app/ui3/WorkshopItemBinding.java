package app.ui3;

import android.widget.TextView;
import androidx.cardview.widget.CardView;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of a child's workshop enrollment row: action text, code, grade, photo, status message, name and the action card. */
public class WorkshopItemBinding {
    public CardView root;
    public TextView actionText;
    public TextView codeText;
    public TextView gradeText;
    public CircleImageView photoImage;
    public TextView statusText;
    public TextView nameText;
    public CardView card;

    public WorkshopItemBinding(CardView root, TextView actionText, TextView codeText, TextView gradeText, CircleImageView photoImage, TextView statusText, TextView nameText, CardView card) {
        this.root = root;
        this.actionText = actionText;
        this.codeText = codeText;
        this.gradeText = gradeText;
        this.photoImage = photoImage;
        this.statusText = statusText;
        this.nameText = nameText;
        this.card = card;
    }
}
