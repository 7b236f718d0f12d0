/*
 * Shared PhaseState built with position -1 and reached through INSTANCE.
 */
package coroutine;

public final class EmptyState extends PhaseState {
   public static final EmptyState INSTANCE = new EmptyState(-1);

   public EmptyState(int pos) {
      super(pos);
   }
}
