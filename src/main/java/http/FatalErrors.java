package http;

/**
 * Errors that must never be swallowed by a callback's catch: the VM's own errors and linkage
 * problems are thrown again.
 */
public final class FatalErrors {

    private FatalErrors() {
    }

    public static void rethrowIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
