package app.response;

import android.view.View;

import app.cas.students.AttachmentItemBinding;
import z2.h0_2;

public final class ItemViewHolder extends h0_2 {

    /**
     * The constructor leaves this null, so it must be assigned before the holder is bound.
     */
    public AttachmentItemBinding binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
