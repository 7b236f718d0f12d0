package coroutine;

/**
 * True only for an ActivePhase whose rank is at most the target's rank. For example, target rank 2
 * accepts an active rank 2 and rejects rank 3.
 */
public final class ActiveAtMostPredicate extends S9.i_2 implements ba.e_2 {
   public Object state;
   public final PhaseState target;

   public ActiveAtMostPredicate(PhaseState target, Q9.d_2 completion) {
      super(2, completion);
      this.target = target;
   }

   @Override
   public final Q9.d_2 create(Object value, Q9.d_2 completion) {
      ActiveAtMostPredicate predicate = new ActiveAtMostPredicate(target, completion);
      predicate.state = value;
      return predicate;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ActiveAtMostPredicate) create((PhaseState) p1, (Q9.d_2) p2)).invokeSuspend(M9.p_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      R9.a_2 suspended = R9.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.x(result);
      PhaseState current = (PhaseState) state;
      // Phases that are not active, and null, give false whatever their rank.
      return current instanceof ActivePhase && current.rank <= target.rank;
   }
}
