/*
 * Suspend lambda over a PhaseState that answers whether it is not a ClosedPhase. Each invoke makes
 * a fresh instance via create, which stores the argument in state, then runs invokeSuspend at once
 * without suspending.
 */
package coroutine;

public final class NotClosedPredicate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object state;

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      NotClosedPredicate predicate = new NotClosedPredicate(2, completion);
      predicate.state = value;
      return predicate;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((NotClosedPredicate) create((PhaseState) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // Any ClosedPhase, subclasses included, gives false and every other state true; a null state
      // also gives true, since instanceof is false for null.
      return !((PhaseState) state instanceof ClosedPhase);
   }

   public NotClosedPredicate(int arity, kotlin.coroutines.Continuation completion) {
      super(arity, completion);
   }
}
