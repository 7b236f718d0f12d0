/*
 * A list row that holds its card and three text views. All four are found once in the constructor,
 * so binding can reuse them. The subtitle is bound to the date id and the message to titleCommon.
 */
package app.alrelia;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;

import recycler.BaseViewHolder;

public final class ConferenceViewHolder extends BaseViewHolder {
    public final CardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView messageView;

    public ConferenceViewHolder(View view) {
        super(view);

        cardView = view.findViewById(R.id.card);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.date);
        messageView = view.findViewById(R.id.titleCommon);
    }
}
