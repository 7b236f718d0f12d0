/*
 * Row holder that adds a LibraryReserveBinding field, left null by the constructor, to
 * BaseViewHolder.
 */
package app.forms;

import android.view.View;

import app.camera.LibraryReserveBinding;
import recycler.BaseViewHolder;

public final class SpinnerItemHolder extends BaseViewHolder {

    public LibraryReserveBinding binding;

    public SpinnerItemHolder(final View root) {
        super(root);
    }
}
