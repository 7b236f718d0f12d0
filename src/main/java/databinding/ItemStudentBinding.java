/*
 * Holds the four views of one person row so callers reach the card, subtitle, photo and name
 * without looking them up again; the constructor only stores the references it receives.
 */
package databinding;

import android.widget.TextView;
import androidx.cardview.widget.CardView;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of a person row: card, subtitle, photo and name. */
public class ItemStudentBinding {
    public CardView cvRoot;
    public TextView tvSubtitle;
    public CircleImageView ivPhoto;
    public TextView tvName;

    public ItemStudentBinding(CardView cvRoot, TextView tvSubtitle, CircleImageView ivPhoto, TextView tvName) {
        this.cvRoot = cvRoot;
        this.tvSubtitle = tvSubtitle;
        this.ivPhoto = ivPhoto;
        this.tvName = tvName;
    }
}
