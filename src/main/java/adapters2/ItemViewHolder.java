/*
 * Row view holder carrying an AdminStudentBinding that stays null until a caller assigns it.
 */
package adapters2;

import android.view.View;

import recycler.BaseViewHolder;

import app.response.AdminStudentBinding;

public final class ItemViewHolder extends BaseViewHolder {
    public AdminStudentBinding itemBinding;

    public ItemViewHolder(View v) {
        super(v);
    }
}
