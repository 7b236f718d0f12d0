package routing;

import app.menu.MenuLoadCallback;
import consumers.DateSelectionListener;

/**
 * onNext consumer of a loading stream. kind 16: the drawer menu and general configuration
 * (a MenuQrConfig) go to MenuLoadCallback.onSuccess.
 */
public final class ObserverUtil implements DateSelectionListener {
    public final MenuLoadCallback callback;
    public final int kind;

    public ObserverUtil(MenuLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        callback.onSuccess(value);
    }
}
