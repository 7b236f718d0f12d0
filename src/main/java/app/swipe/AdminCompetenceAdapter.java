package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The CAS project competences list as the swipe actions see it: an adapter over the screen's rows
 * (items), refreshed row by row after an action.
 */
public abstract class AdminCompetenceAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final ArrayList items;

    protected AdminCompetenceAdapter(ArrayList items) {
        this.items = items;
    }
}
