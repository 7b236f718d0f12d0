package navigation;

import android.view.View;

import app.adapters2.ContentAdapter;
import callbacks.ResultCallback;

/**
 * Opens a ContentAdapter row: kind 16 hands a notebook unit to the adapter's host listener, kind
 * 18 hands a class publication to the adapter's extra listener.
 */
public final class OpenClickListener implements View.OnClickListener {
    public final int kind;
    public final ContentAdapter adapter;
    public final Object item;

    public OpenClickListener(int kind, ContentAdapter adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 16:
                ((ResultCallback) adapter.host).onSuccess(item);
                return;
            default:
                ((ResultCallback) adapter.extra).onSuccess(item);
        }
    }
}
