/*
 * Holds a year row's card and label, looked up once when the row is created so that binding can
 * reuse them.
 */
package app.adapter4;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import recycler.BaseViewHolder;
import pe.telbevio.R;

public final class YearViewHolder extends BaseViewHolder {
    public final CardView card;
    public final TextView label;

    public YearViewHolder(View view) {
        super(view);
        this.card = view.findViewById(R.id.cardNotificationLate);
        this.label = view.findViewById(R.id.textNotification);
    }
}
