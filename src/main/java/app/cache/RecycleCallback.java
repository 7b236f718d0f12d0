package app.cache;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handler callback. Kind 0: message 1 carries a resource whose recycle was deferred,
 * and it is recycled now.
 */
public final class RecycleCallback implements Handler.Callback {

    public final int kind;

    public RecycleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((RecyclableResource) message.obj).recycle();
            return true;
        }
        return false;
    }
}
