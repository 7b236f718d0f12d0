/*
 * Recycler view holder around an item view, with a public ExtraModel slot that stays null until
 * something assigns it.
 */
package app.callback;

import android.view.View;

import recycler.BaseViewHolder;
import app.ui3.ExtraModel;

public final class ImageViewHolder extends BaseViewHolder {

    public ImageViewHolder(View itemView) {
        super(itemView);
    }

    public ExtraModel image;
}
