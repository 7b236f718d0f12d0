package functions;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument function (the stdlib's {@link Function2}); suspend blocks take their
 * continuation as the second argument.
 */
public interface Block extends Function2<Object, Object, Object> {
}
