/*
 * Looks up the views of a behavior row once, so AssistanceAdapter can set the date, name,
 * description and observation and hide the action controls on every bind without searching the
 * view tree again.
 */
package app.assistance.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class BehaviorViewHolder extends RecyclerView.ViewHolder
{
    public final TextView descriptionText;
    public final TextView nameText;
    public final TextView observationText;
    /**
     * Hidden by the adapter on every bind.
     */
    public final TextView actionIcon;
    public final TextView dateText;
    public final CardView cardView;


    public BehaviorViewHolder(View view)
    {
        super(view);
        this.descriptionText = (TextView) view.findViewById(2131363992);
        this.nameText = (TextView) view.findViewById(2131362227);
        this.observationText = (TextView) view.findViewById(2131362485);
        this.actionIcon = (TextView) view.findViewById(2131364219);
        this.dateText = (TextView) view.findViewById(2131362419);
        // The adapter makes this card non-clickable and non-focusable.
        this.cardView = (androidx.cardview.widget.CardView) view.findViewById(2131362176);
        CardView cardView1 = (CardView) view.findViewById(2131361945);
    }

}
