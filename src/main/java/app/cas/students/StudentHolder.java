/*
 * View holder for one student card; StudentAdapter sets its two-line binding right after creation.
 */
package app.cas.students;

import android.view.View;

import app.ui3.TwoLineCardBinding;

import recycler.BaseViewHolder;

public final class StudentHolder extends BaseViewHolder {

    public TwoLineCardBinding binding;

    public StudentHolder(View view) {
        super(view);
    }
}
