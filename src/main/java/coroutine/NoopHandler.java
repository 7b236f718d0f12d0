/*
 * Coroutine context key with no members, shared as the single INSTANCE.
 */
package coroutine;

public final class NoopHandler implements kotlin.coroutines.CoroutineContext.Key {
  public static final NoopHandler INSTANCE = new NoopHandler();
}
