package app.core2;

/** Marks a coroutine context element that a dispatcher provides ({@link app.font.DefaultDispatcher}). */
public interface TimeoutListener {
}
