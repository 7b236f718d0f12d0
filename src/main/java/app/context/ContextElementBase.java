package app.context;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** Base of the project's coroutine context elements: an element stored under its key. */
public abstract class ContextElementBase extends AbstractCoroutineContextElement {

    public ContextElementBase(CoroutineContext.Key key) {
        super(key);
    }
}
