/*
 * Row view holder that carries an AdminStudentBinding, which the constructor leaves null until a
 * caller assigns it.
 */
package adapters2;

import android.view.View;

import recycler.BaseViewHolder;

import app.response.AdminStudentBinding;

public final class CountViewHolder extends BaseViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public AdminStudentBinding countBinding;

    public CountViewHolder(View v) {
        super(v);
    }
}
