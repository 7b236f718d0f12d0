package dispatch;

import java.util.ArrayList;

import app.ui.callbacks.Cancellable;

/**
 * The publications summary of the family home (DashboardFragment, kind 22): the unread counts per
 * child, of news and of messages. The home's shared handler (app.callbacks3.CallbackDispatcher kind
 * 22) puts them on the screen and ends the load.
 */
public final class SummaryCallback implements Cancellable {

    public final Object target;
    public final int kind;
    private final app.callbacks3.CallbackDispatcher handler;

    public SummaryCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.handler = new app.callbacks3.CallbackDispatcher(target, kind);
    }

    @Override
    public void onChildrenLoaded(ArrayList<?> children) {
        handler.onPublicationsLoaded(children);
    }

    @Override
    public void onError(String message) {
        handler.onError(message);
    }

    @Override
    public void onUnauthorized() {
        handler.onUnauthorized();
    }
}
