package chat;

import android.view.View;
import chatviews.ItemChatHistoryBinding;
import recycler.BaseViewHolder;

/** Row holder of a chat history entry. */
public class ChatHistoryHolder extends BaseViewHolder {
    public ItemChatHistoryBinding binding;

    public ChatHistoryHolder(View root) {
        super(root);
    }
}
