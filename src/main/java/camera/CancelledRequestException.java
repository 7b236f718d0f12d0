package camera;

/**
 * Thrown to the waiting side when a request for a camera surface is cancelled before a surface is
 * provided.
 */
public final class CancelledRequestException extends RuntimeException {

    public CancelledRequestException(String message) {
        super(message);
    }

    public CancelledRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
