package calendar;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the day's events. */
public class EventEmptyHolder extends BaseViewHolder {
    public ItemEmptyBinding binding;

    public EventEmptyHolder(View root) {
        super(root);
    }
}
