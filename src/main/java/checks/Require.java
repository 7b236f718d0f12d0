package checks;

/**
 * Argument checks that fail fast with the caller's message.
 */
public final class Require {

    private Require() {
    }

    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
