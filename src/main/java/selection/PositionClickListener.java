package selection;

import android.view.View;

import java.util.List;

import app.library.MultiViewAdapter;
import callbacks.ResultCallback;

/** Click on the row at position of the shared adapter: its item goes to the adapter's callback. */
public final class PositionClickListener implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(MultiViewAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Object item = ((List<?>) adapter.items).get(position);
        ((ResultCallback) adapter.callback).onSuccess(item);
    }
}
