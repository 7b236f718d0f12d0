package app.errors;

/**
 * Two failures reported together: the original one and the one raised while handling it.
 */
public final class CompositeError extends RuntimeException {

    public final Throwable first;
    public final Throwable second;

    public CompositeError(Throwable first, Throwable second) {
        super("2 exceptions occurred: " + first + "; " + second, first);
        this.first = first;
        this.second = second;
        addSuppressed(second);
    }
}
