package app.adapters;

import android.view.View;

import app.callback2.TaggedCallback;

import recycler.BaseViewHolder;

/**
 * View holder whose item field is filled in after construction and stays null until then.
 */
public final class ShowItemHolder extends BaseViewHolder {

    public TaggedCallback item;

    public ShowItemHolder(View root0) {
        super(root0);
    }
}
