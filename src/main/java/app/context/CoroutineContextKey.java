package app.context;

import kotlin.coroutines.CoroutineContext;

/**
 * A key of a coroutine context element ({@link CoroutineContext.Key}); the project's markers and
 * elements (SentinelPair, DefaultDispatcher's key) implement it.
 */
public interface CoroutineContextKey extends CoroutineContext.Key<CoroutineContext.Element> {
}
