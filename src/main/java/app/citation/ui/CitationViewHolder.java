package app.citation.ui;

import android.view.View;

import recycler.BaseViewHolder;
import app.publications.PresenterState;

/**
 * View holder whose binding is assigned after construction, not by the constructor.
 */
public final class CitationViewHolder extends BaseViewHolder {
    public PresenterState binding;

    public CitationViewHolder(View v) {
        super(v);

    }

}
