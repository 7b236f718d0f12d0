/*
 * View holder for a dated row; the constructor never sets binding, so it stays null until
 * assigned.
 */
package app.citation.ui;

import android.view.View;

import recycler.BaseViewHolder;
import app.adapter2.DatedRowBinding;

public final class CitationViewHolder extends BaseViewHolder {
    public DatedRowBinding binding;

    public CitationViewHolder(View v) {
        super(v);

    }

}
