package mapping;

import kotlin.jvm.functions.Function1;

/**
 * A function that turns a loaded result into the mapped value callers use.
 */
public interface ResultMapper extends Function1<Object, Object> {
}
