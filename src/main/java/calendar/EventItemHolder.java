package calendar;

import android.view.View;
import recycler.BaseViewHolder;
import shared.QuadViewBinding;

/** Row holder of a calendar event. */
public class EventItemHolder extends BaseViewHolder {
    public QuadViewBinding binding;

    public EventItemHolder(View root) {
        super(root);
    }
}
