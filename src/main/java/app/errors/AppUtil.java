package app.errors;

import io.reactivex.rxjava3.exceptions.Exceptions;

/** Error helpers for stream callbacks. */
public final class AppUtil {

    private AppUtil() {
    }

    /** Rethrows errors that must never be swallowed (VirtualMachineError, ThreadDeath, LinkageError). */
    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
