/*
 * Holds the many views of one message row, from texts and images to cards and icons. The
 * constructor looks none of them up, so each field is null until assigned from outside.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import recycler.BaseViewHolder;

public final class MessageHolder extends BaseViewHolder {
    public CircleImageView photoView;
    public TextView subjectView;
    public TextView bodyView;
    public TextView senderView;
    public CardView rootCard;
    public CardView bodyCard;
    public CircleImageView avatarView;
    public TextView dateView;
    public CardView badgeCard;
    public ImageView badgeView;
    public LinearLayout footerLayout;
    public ImageView statusIcon;
    public ImageView flagIcon;

    public MessageHolder(View v) {
        super(v);
    }

}
