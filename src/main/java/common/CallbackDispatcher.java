package common;

import java.util.concurrent.atomic.AtomicReference;

import app.dispatch3.MultiTypeDispatcher;
import deferred.DeferredValue;

/**
 * Told when a deferred value becomes available; kind picks where it goes. Kind 25: the value (a
 * token provider) is stored in the dispatcher's reference so later token requests can use it.
 */
public final class CallbackDispatcher implements DeferredValue.Handler {

    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(DeferredValue value) {
        switch (kind) {
            default:
                ((AtomicReference<Object>) ((MultiTypeDispatcher) target).delegate).set(value.get());
                break;
        }
    }
}
