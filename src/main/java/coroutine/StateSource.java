package coroutine;

/**
 * collect runs a block with a continuation, and getData exposes the source's data.
 */
public interface StateSource {
  Object collect(ba.e_2 block, S9.c_2 continuation);

  pa.g_2 getData();
}
