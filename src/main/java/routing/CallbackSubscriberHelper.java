package routing;

import app.menu.MenuLoadCallback;
import consumers.DateSelectionListener;

/**
 * onError consumer of a loading stream. kind 16: a failed drawer-menu load goes to
 * MenuLoadCallback.onError, which rebuilds the last menu (or a minimal one).
 */
public final class CallbackSubscriberHelper implements DateSelectionListener {
    public final MenuLoadCallback callback;
    public final int kind;

    public CallbackSubscriberHelper(MenuLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        callback.onError((Throwable) error);
    }
}
