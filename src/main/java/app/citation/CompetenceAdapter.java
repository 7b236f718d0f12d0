package app.citation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.grades.ProjectNoteInfo;
import pe.telbevio.R;
import pe.telbevio.tools.constructors.Period;

/**
 * The teacher's CAS projects grouped by period: a header row per period (in the order of periods)
 * followed by that period's projects. items, extras, extras2 and extras3 hold the projects of the
 * first to fourth period. A tap on a project goes to the listener.
 */
public final class CompetenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_PROJECT = 2;

    public final ArrayList items;
    public final ArrayList extras;
    public final ArrayList extras2;
    public final ArrayList extras3;
    public final ArrayList periods;
    public final AssistanceCardClickListener listener;

    public CompetenceAdapter(ArrayList items, ArrayList extras, ArrayList extras2, ArrayList extras3,
            ArrayList periods, AssistanceCardClickListener listener) {
        this.items = items;
        this.extras = extras;
        this.extras2 = extras2;
        this.extras3 = extras3;
        this.periods = periods;
        this.listener = listener;
    }

    /** The rows in display order: a Period for each header, a ProjectNoteInfo for each project. */
    private List<Object> rows() {
        List<Object> rows = new ArrayList<>();
        ArrayList[] groups = {items, extras, extras2, extras3};
        for (int i = 0; i < periods.size() && i < groups.length; i++) {
            rows.add(periods.get(i));
            rows.addAll(groups[i]);
        }
        return rows;
    }

    /** The project shown at the position (null for a period header). */
    public ProjectNoteInfo getItemAt(int position) {
        Object row = rows().get(position);
        return row instanceof ProjectNoteInfo ? (ProjectNoteInfo) row : null;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows().get(position) instanceof Period ? TYPE_HEADER : TYPE_PROJECT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            header.setPadding(pad, pad, pad, pad / 2);
            header.setTypeface(header.getTypeface(), android.graphics.Typeface.BOLD);
            return new RecyclerView.ViewHolder(header) { };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_line_card, parent, false);
        return new CompetenceViewHolder(view, view.findViewById(R.id.title_text), view.findViewById(R.id.value_text));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows().get(position);
        if (row instanceof Period) {
            ((TextView) holder.itemView).setText(((Period) row).getPerText());
            return;
        }
        ProjectNoteInfo project = (ProjectNoteInfo) row;
        CompetenceViewHolder projectHolder = (CompetenceViewHolder) holder;
        projectHolder.titleText.setText(project.getProject());
        projectHolder.detailText.setText("_CUALITATIVO".equalsIgnoreCase(project.getTipNote()) ? "Cualitativo" : "Cuantitativo");
        projectHolder.itemView.setOnClickListener(v -> listener.onProjectClick(project));
    }
}
