/*
 * Row holder keeping an ExtraModel binding; the constructor leaves it null until something assigns
 * it.
 */
package app.assistance.justify;

import android.view.View;

import app.ui3.ExtraModel;

import recycler.BaseViewHolder;

public final class AssistanceViewHolder extends BaseViewHolder {
    public ExtraModel binding;

    public AssistanceViewHolder(View view) {
        super(view);
    }
}
