package checks;

/**
 * State checks; a null message gives a plain IllegalStateException.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw message == null ? new IllegalStateException() : new IllegalStateException(message);
        }
    }
}
