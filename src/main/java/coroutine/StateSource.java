/*
 * Exposes data as a Flow, plus a collect that takes a two-argument block and a continuation.
 */
package coroutine;

public interface StateSource {
  Object collect(kotlin.jvm.functions.Function2 block, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

  kotlinx.coroutines.flow.Flow getData();
}
