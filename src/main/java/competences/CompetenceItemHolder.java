package competences;

import android.view.View;

import app.ui3.InfoCardBinding;
import recycler.BaseViewHolder;

/**
 * One competence row (title card); binding is set after construction.
 */
public final class CompetenceItemHolder extends BaseViewHolder {
    public InfoCardBinding binding;

    public CompetenceItemHolder(View itemView) {
        super(itemView);
    }
}
