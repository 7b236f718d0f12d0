package coroutine;

/**
 * A two-argument block that ignores the value it is created with and its argument, and always
 * finishes with the same constant.
 */
public final class EmptyCollectBlock extends S9.i_2 implements ba.e_2 {
  @Override
  public final Q9.d_2 create(Object value, Q9.d_2 completion) {
    return new EmptyCollectBlock(2, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // invoke runs the body directly and returns the constant, whatever invokeSuspend returns.
    EmptyCollectBlock block = (EmptyCollectBlock) create((pa.h_2) p1, (Q9.d_2) p2);
    M9.p_2 unit = M9.p_2.a;
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    R9.a_2 suspended = R9.a_2.COROUTINE_SUSPENDED;
    com.bumptech.glide.c_2.x(result);
    return M9.p_2.a;
  }

  public EmptyCollectBlock(int arity, Q9.d_2 completion) {
    super(arity, completion);
  }
}
