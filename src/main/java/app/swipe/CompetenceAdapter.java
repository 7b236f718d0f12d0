/*
 * Shows each GradeRange in the inherited items list as a row, inflated from item_competence, with
 * the competence name and a minimum–maximum grade text. The holder looks up its two text views
 * once, when the row is created, so binding only sets text. Each bind casts the item at its
 * position and gives the row a new ItemClickListener that carries this adapter, the position and
 * the number 2.
 */
package app.swipe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.grades.GradeRange;
import app.ui.click.ItemClickListener;
import callbacks.ResultCallback;
import pe.telbevio.R;

/**
 * The competences of a CAS project (GradeRange rows: the competence and its grade range). A tap hands the
 * row's competence to callback (ItemClickListener kind 2). type is the screen's mode, as the caller got it.
 */
public final class CompetenceAdapter extends AdminCompetenceAdapter<CompetenceAdapter.CompetenceHolder> {
    public final String type;
    public final ResultCallback callback;

    public CompetenceAdapter(ArrayList items, String type, ResultCallback callback) {
        super(items);
        this.type = type;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The row count reads the shared items list directly, so changes to that list appear only
        // after a notify call.
        return items.size();
    }

    @Override
    public CompetenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_competence, parent, false);
        return new CompetenceHolder(view);
    }

    @Override
    public void onBindViewHolder(CompetenceHolder holder, int position) {
        // Throws ClassCastException if items holds anything other than GradeRange rows.
        GradeRange range = (GradeRange) items.get(position);
        holder.nameText.setText(range.getComp());
        // The two bounds are joined by " - "; for example, a minimum of 11 and a maximum of 20
        // show as "11 - 20".
        holder.rangeText.setText(range.getNotMin() + " - " + range.getNotMax());
        // The listener is replaced on each bind because a recycled holder can be bound to a
        // different position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 2));
    }

    /** One competence row. */
    public static final class CompetenceHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView rangeText;

        public CompetenceHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_competence_name);
            rangeText = view.findViewById(R.id.tv_competence_range);
        }
    }
}
