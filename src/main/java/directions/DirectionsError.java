package directions;

/**
 * A failed route request: the reason to show.
 */
public final class DirectionsError {
    public final String message;

    public DirectionsError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
