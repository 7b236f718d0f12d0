/*
 * Row holder keeping a LoanFormBinding; the constructor leaves it null until something assigns it.
 */
package app.library.forms;

import android.view.View;

import app.ui3.LoanFormBinding;

import recycler.BaseViewHolder;

public final class LoanViewHolder extends BaseViewHolder {
    public LoanFormBinding binding;

    public LoanViewHolder(View view) {
        super(view);
    }
}
