/*
 * Holds the name, score, date and container views of one summary row, each found by ID once when
 * the holder is built, so binding does not search the layout again.
 */
package app.calendar3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import pe.telbevio.R;
import recycler.BaseViewHolder;

public final class SummaryViewHolder extends BaseViewHolder {
    public final TextView dateView;
    public final TextView scoreView;
    public final FrameLayout container;
    public final TextView nameView;

    public SummaryViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.name);
        container = (FrameLayout) view.findViewById(R.id.container);
        scoreView = (TextView) view.findViewById(R.id.score);
        dateView = (TextView) view.findViewById(R.id.date);
    }
}
