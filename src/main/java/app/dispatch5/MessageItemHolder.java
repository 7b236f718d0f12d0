package app.dispatch5;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.AvatarCardBinding;

/** Row of the incidents list: avatar, name and the "time. message" line. */
public final class MessageItemHolder extends RecyclerView.ViewHolder {

    public final AvatarCardBinding binding;

    public MessageItemHolder(AvatarCardBinding binding) {
        super(binding.cardView);
        this.binding = binding;
    }
}
