package common;

import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * Rethrows errors that must never be swallowed (VirtualMachineError, ThreadDeath, LinkageError);
 * the check is RxJava's own.
 */
public final class AppUtil {
    private AppUtil() {
    }

    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }

    /** A resource's failure while disposing: rethrown only when fatal (as RxJava's containers do), else kept by the caller. */
    public static void logError(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
