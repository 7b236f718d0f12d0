package app.error;

import kotlin.Function;

/** A function value (the stdlib's {@link Function} marker) as the reflection model sees it. */
public interface ReflectSimpleBase extends Function {
}
