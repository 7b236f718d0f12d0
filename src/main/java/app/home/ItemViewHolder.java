/*
 * Caches the views of one row in the home screen lists. They are looked up once in the
 * constructor, so an adapter can fill them without searching the layout again.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;

import recycler.BaseViewHolder;

public final class ItemViewHolder extends BaseViewHolder {

    public final TextView nameView;
    public final TextView scheduleView;
    public final TextView timeView;
    public final TextView statusView;
    public final CardView cardView;
    public final TextView codeView;

    /**
     * Each field is null when the inflated row has no view with that id. A row layout that holds
     * only some of these views leaves the rest null.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);

        codeView = (TextView) itemView.findViewById(R.id.text_id_fragment_home);
        nameView = (TextView) itemView.findViewById(R.id.text_curse_name_fragment_home);
        scheduleView = (TextView) itemView.findViewById(R.id.text_curse_schedule_fragment_home);
        cardView = (CardView) itemView.findViewById(R.id.cardview_fragment_home);
        timeView = (TextView) itemView.findViewById(R.id.text_event_time);
        statusView = (TextView) itemView.findViewById(R.id.text_event_type);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_event_icon);
    }
}
