/*
 * Row holder that adds an OwlHolder field, left null by the constructor, to BaseViewHolder.
 */
package app.forms;

import android.view.View;

import holders.OwlHolder;
import recycler.BaseViewHolder;

public final class ProfileItemHolder extends BaseViewHolder {

    public OwlHolder binding;

    public ProfileItemHolder(final View root) {
        super(root);
    }
}
