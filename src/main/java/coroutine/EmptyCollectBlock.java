/*
 * Suspend lambda taking a FlowCollector that does nothing: create ignores its value and returns a
 * fresh instance, and invokeSuspend only rethrows a failed result before returning Unit.
 */
package coroutine;

public final class EmptyCollectBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    return new EmptyCollectBlock(2, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    EmptyCollectBlock block = (EmptyCollectBlock) create((kotlinx.coroutines.flow.FlowCollector) p1, (kotlin.coroutines.Continuation) p2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // The body's return value is dropped and invoke always answers Unit, so this block never
    // reports suspension.
    block.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    return kotlin.Unit.INSTANCE;
  }

  public EmptyCollectBlock(int arity, kotlin.coroutines.Continuation completion) {
    super(arity, completion);
  }
}
