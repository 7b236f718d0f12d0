package coroutine;

/**
 * True for every phase except ClosedPhase. A null state also gives true, because instanceof is
 * false for null.
 */
public final class NotClosedPredicate extends S9.i_2 implements ba.e_2 {
   public Object state;

   @Override
   public final Q9.d_2 create(Object value, Q9.d_2 completion) {
      NotClosedPredicate predicate = new NotClosedPredicate(2, completion);
      predicate.state = value;
      return predicate;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be a PhaseState, or the cast throws before the check runs.
      return ((NotClosedPredicate) create((PhaseState) p1, (Q9.d_2) p2)).invokeSuspend(M9.p_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      R9.a_2 suspended = R9.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.x(result);
      return !((PhaseState) state instanceof ClosedPhase);
   }

   public NotClosedPredicate(int arity, Q9.d_2 completion) {
      super(arity, completion);
   }
}
