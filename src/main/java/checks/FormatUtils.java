package checks;

/**
 * Argument and state checks that fail with the given message.
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
