/*
 * Wraps one recycler row view; RowClickListener mode 0 reads its admin student binding, which
 * stays null until assigned.
 */
package app.adapter2;

import android.view.View;

import app.response.AdminStudentBinding;

import recycler.BaseViewHolder;

public final class SectionItemHolder extends BaseViewHolder {
    public AdminStudentBinding binding;

    public SectionItemHolder(View itemView) {
        super(itemView);
    }
}
