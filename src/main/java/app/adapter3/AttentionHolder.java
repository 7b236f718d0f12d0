/*
 * View holder whose attention item binding is set by the code that creates it.
 */
package app.adapter3;

import android.view.View;

import app.dispatch3.CalendarBinding;

import recycler.BaseViewHolder;

public final class AttentionHolder extends BaseViewHolder {

    public databinding.ItemAttentionBinding binding;

    public AttentionHolder(View view) {
        super(view);
    }
}
