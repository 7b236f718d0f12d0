/*
 * Suspend lambda over a PhaseState that tests whether it is an ActivePhase ranked no higher than
 * target. Each invoke builds a fresh copy through create, which stores the argument in state, then
 * runs invokeSuspend at once, which never suspends and returns a Boolean.
 */
package coroutine;

public final class ActiveAtMostPredicate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object state;
   public final PhaseState target;

   public ActiveAtMostPredicate(PhaseState target, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.target = target;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      ActiveAtMostPredicate predicate = new ActiveAtMostPredicate(target, completion);
      predicate.state = value;
      return predicate;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ActiveAtMostPredicate) create((PhaseState) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      PhaseState current = (PhaseState) state;
      // E.g. with target rank 2, an ActivePhase of rank 2 gives true, rank 3 gives false, and any
      // state that is not an ActivePhase gives false.
      return current instanceof ActivePhase && current.rank <= target.rank;
   }
}
