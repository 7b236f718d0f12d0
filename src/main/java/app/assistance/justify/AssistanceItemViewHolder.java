/*
 * Row holder keeping a SystemData binding, which the constructor leaves null until something
 * assigns it.
 */
package app.assistance.justify;

import android.view.View;

import app.sort.SystemData;

import recycler.BaseViewHolder;

public final class AssistanceItemViewHolder extends BaseViewHolder {
    public SystemData binding;

    public AssistanceItemViewHolder(View view) {
        super(view);
    }
}
