/*
 * Recycler view holder that only passes its row view up; its binding field stays null until
 * assigned outside the constructor.
 */
package app.adapters;

import android.view.View;

import app.ui3.ProfileCardBinding;

import recycler.BaseViewHolder;

public final class TypeItemHolder extends BaseViewHolder {

    public TypeItemHolder(View root0) {
        super(root0);
    }

    public databinding.ItemStudentBinding binding;
}
