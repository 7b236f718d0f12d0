/*
 * Row holder adding an OwlHolder field, null until assigned, to BaseViewHolder.
 */
package app.forms;

import android.view.View;

import holders.OwlHolder;
import recycler.BaseViewHolder;

public final class ImageItemHolder extends BaseViewHolder {

    public OwlHolder binding;

    public ImageItemHolder(final View root) {
        super(root);
    }
}
