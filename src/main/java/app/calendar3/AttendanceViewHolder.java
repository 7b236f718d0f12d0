/*
 * Holds the views of one attendance card, looked up once in the constructor so binding code
 * reaches them through final fields. A layout missing one of these IDs leaves that field null here
 * rather than failing.
 */
package app.calendar3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;
import recycler.BaseViewHolder;

public final class AttendanceViewHolder extends BaseViewHolder {

    public final TextView statusView;
    public final TextView dayView;
    public final TextView monthView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final CardView cardView;

    public AttendanceViewHolder(View view) {
        super(view);
        statusView = (TextView) view.findViewById(R.id.txtDate);
        dayView = (TextView) view.findViewById(R.id.txtDates);
        monthView = (TextView) view.findViewById(R.id.txtMonth);
        leftIcon = (ImageView) view.findViewById(R.id.imgCustom);
        rightIcon = (ImageView) view.findViewById(R.id.imgLogo);
        cardView = (CardView) view.findViewById(R.id.AssistanceCard);
    }
}
