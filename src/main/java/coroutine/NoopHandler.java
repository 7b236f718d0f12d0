package coroutine;

/**
 * A single shared, stateless instance; it declares no members of its own.
 */
public final class NoopHandler implements Q9.h_2 {
  public static final NoopHandler INSTANCE = new NoopHandler();
}
