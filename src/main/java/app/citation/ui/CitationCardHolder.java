/*
 * View holder for a card row; the constructor never sets binding, so it stays null until assigned.
 */
package app.citation.ui;

import android.view.View;

import recycler.BaseViewHolder;
import app.ui3.ToolbarCardBinding;

public final class CitationCardHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;

    public CitationCardHolder(View view) {
        super(view);
    }

}
