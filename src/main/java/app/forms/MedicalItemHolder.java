package app.forms;

import android.view.View;

import chat.ChatItemBinding;
import recycler.BaseViewHolder;

/**
 * Holder whose binding is assigned after construction and starts as null.
 */
public final class MedicalItemHolder extends BaseViewHolder {

    public ChatItemBinding binding;

    public MedicalItemHolder(final View root) {
        super(root);
    }
}
