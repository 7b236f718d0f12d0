package app.citation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of one CAS project: its name and evaluation type. Only these rows can be swiped.
 */
public final class CompetenceViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final TextView detailText;

    public CompetenceViewHolder(View itemView, TextView titleText, TextView detailText) {
        super(itemView);
        this.titleText = titleText;
        this.detailText = detailText;
    }
}
