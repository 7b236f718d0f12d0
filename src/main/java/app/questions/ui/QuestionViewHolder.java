/*
 * Finds the row's title, subtitle and card container views once, in the constructor, so binding
 * code can reuse them; findViewById gives null for any id missing from the layout.
 */
package app.questions.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pe.telbevio.R;

import androidx.recyclerview.widget.RecyclerView;

public final class QuestionViewHolder extends recycler.BaseViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final CardView cardView;

    public QuestionViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.titulo);
        this.subtitleView = view.findViewById(R.id.subtitulo);
        this.cardView = view.findViewById(R.id.container);
    }
}
