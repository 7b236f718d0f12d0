package students;

import android.view.View;

import chat.ChatItemBinding;
import recycler.BaseViewHolder;

/**
 * One psychology expedient row (date, title, category, visibility); binding is set after construction.
 */
public final class ExpedientItemHolder extends BaseViewHolder {
    public ChatItemBinding binding;

    public ExpedientItemHolder(View itemView) {
        super(itemView);
    }
}
