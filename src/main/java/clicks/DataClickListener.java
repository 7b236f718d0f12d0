package clicks;

import android.view.View;

import app.library.MultiViewAdapter;
import callbacks.ResultCallback;

/**
 * Click on a list row of the shared adapter that hands the row's item to the screen: the target is
 * either the screen's callback itself or the adapter, whose callback then gets it. Kinds: 3 course,
 * 4 grade/section, 5 period, 6 student note, 10 requirement files, 12 selectable student,
 * 13 course (role), 17 notification.
 */
public final class DataClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public DataClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Object receiver = target instanceof MultiViewAdapter ? ((MultiViewAdapter) target).callback : target;
        if (receiver instanceof ResultCallback) {
            ((ResultCallback) receiver).onSuccess(item);
        } else if (receiver instanceof responses.ResponseCallback) {
            // A screen's dispatcher (e.g. the tutor comments' course list, kind 13) gets the item with no message.
            ((responses.ResponseCallback) receiver).onResponse(item, "");
        } else {
            throw new IllegalStateException("DataClickListener kind " + kind + " has no callback to receive " + item);
        }
    }
}
