package net.renladex;

import java.lang.reflect.Method;

/**
 * Puts one argument of an API method into the request being built ({@link RecoverBinding}): as a
 * header, a query or form field, a part, the body, the URL or a tag.
 */
public abstract class ParameterBinder {

    public abstract void apply(RecoverBinding binding, Object value);

    /** An error about argument number index + 1 of method. */
    public static RuntimeException parameterError(Method method, int index, String message) {
        return methodError(method, null, message + " (parameter #" + (index + 1) + ")");
    }

    public static RuntimeException parameterErrorWithCause(Method method, Throwable cause, int index, String message) {
        return methodError(method, cause, message + " (parameter #" + (index + 1) + ")");
    }

    private static RuntimeException methodError(Method method, Throwable cause, String message) {
        return new IllegalArgumentException(message + "\n    for method "
                + method.getDeclaringClass().getSimpleName() + "." + method.getName(), cause);
    }
}
