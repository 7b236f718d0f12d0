/*
 * View holder whose header card binding is assigned by the code that creates it.
 */
package app.adapter3;

import android.view.View;

import app.ui3.HeaderCardBinding;

import recycler.BaseViewHolder;

public final class TriageHolder extends BaseViewHolder {

    public HeaderCardBinding binding;

    public TriageHolder(View view) {
        super(view);
    }
}
