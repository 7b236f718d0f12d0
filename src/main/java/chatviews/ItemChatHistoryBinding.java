/*
 * Holds the twelve views of one chat history row in public, non-final fields set by the
 * constructor. A ChatHistoryHolder keeps one in its binding field, which the holder's constructor
 * leaves unset.
 */
package chatviews;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of a chat history row. */
public class ItemChatHistoryBinding {
    public CardView cvRoot;
    public ImageView ivOkCheck;
    public TextView tvAlumns;
    public TextView tvCategory;
    public CardView cvMore;
    public TextView tvDate;
    public CircleImageView ivFamily;
    public CardView cvNotification;
    public CardView cvPhoto;
    public TextView tvFamName;
    public TextView tvNotification;
    public TextView tvRecent;

    public ItemChatHistoryBinding(CardView cvRoot, ImageView ivOkCheck, TextView tvAlumns, TextView tvCategory, CardView cvMore, TextView tvDate, CircleImageView ivFamily, CardView cvNotification, CardView cvPhoto, TextView tvFamName, TextView tvNotification, TextView tvRecent) {
        // Arguments are stored unchanged with no null check. Several share a type: four CardViews
        // and six TextViews. So two swapped arguments still compile and only show up as the wrong
        // view at runtime.
        this.cvRoot = cvRoot;
        this.ivOkCheck = ivOkCheck;
        this.tvAlumns = tvAlumns;
        this.tvCategory = tvCategory;
        this.cvMore = cvMore;
        this.tvDate = tvDate;
        this.ivFamily = ivFamily;
        this.cvNotification = cvNotification;
        this.cvPhoto = cvPhoto;
        this.tvFamName = tvFamName;
        this.tvNotification = tvNotification;
        this.tvRecent = tvRecent;
    }
}
