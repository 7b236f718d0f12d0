package functions;

import kotlin.jvm.functions.Function1;

/** A one-argument function (the stdlib's {@link Function1}). */
public interface Invocable extends Function1<Object, Object> {
}
