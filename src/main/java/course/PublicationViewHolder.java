package course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;

/**
 * Row of a course's publication list (adapters.ContentAdapter mode 2): the coloured card, the
 * title, the attachment icon, the audience line, and the date label, value and icon. The views
 * are set by the adapter after inflating the row.
 */
public final class PublicationViewHolder extends BaseViewHolder {
    public CardView cardView;
    public TextView dateLabel;
    public TextView titleView;
    public ImageView iconView;
    public TextView dateValue;
    public ImageView dateIcon;
    public CardView actionCard;
    public TextView audienceView;

    public PublicationViewHolder(View itemView) {
        super(itemView);
    }
}
