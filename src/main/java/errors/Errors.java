package errors;

/**
 * Throws an IllegalStateException with the given message.
 */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
