/*
 * Context element that only forwards its key to the base class and adds no state.
 */
package app.font;

import app.context.ContextElementBase;
import app.context.CoroutineContextKey;
import app.core2.TimeoutListener;

public final class DefaultDispatcher extends ContextElementBase
        implements TimeoutListener {

    public DefaultDispatcher(CoroutineContextKey key) {
        super(key);
    }
}
