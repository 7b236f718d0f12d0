package app.identity.google;

/**
 * Exception that wraps the cause of a failure.
 */
public final class IdTokenException extends Exception {

    /**
     * Wraps a throwable.
     */
    public IdTokenException(Throwable cause) {
        // The cause stays reachable through getCause() for callers that need the underlying
        // failure.
        super(cause);
    }
}
