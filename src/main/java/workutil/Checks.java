package workutil;

/**
 * State checks that fail fast with the caller's message.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
