package actions;

import android.view.View;

import adapters2.ContentAdapter;

/**
 * Clicks on a row's control in a list adapter, for the row at position. Kind 10 removes the row
 * (a link attached to a new publication) from the adapter.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final int position;
    public final int kind;

    public AdapterClickListener(ContentAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10:
            default:
                if (position >= 0 && position < adapter.items.size()) {
                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
                }
                break;
        }
    }
}
