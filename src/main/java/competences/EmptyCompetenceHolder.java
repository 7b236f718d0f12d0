package competences;

import android.view.View;

import app.ui3.ToolbarCardBinding;
import recycler.BaseViewHolder;

/**
 * Row shown when a competence list is empty; binding is set after construction.
 */
public final class EmptyCompetenceHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public EmptyCompetenceHolder(View itemView) {
        super(itemView);
    }
}
