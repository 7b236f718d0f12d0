package app.runtime;

/** Internal consistency checks. */
public final class Asserts {

    private Asserts() {
    }

    /** Reports a broken invariant. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
