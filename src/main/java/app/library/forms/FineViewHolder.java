package app.library.forms;

import android.view.View;

import recycler.BaseViewHolder;

import app.binding.OwlHolder;

/**
 * Binding is a public field set after construction; null until assigned.
 */
public final class FineViewHolder extends BaseViewHolder {
    public OwlHolder binding;

    public FineViewHolder(View view) {
        super(view);
    }
}
