package app.text;

/**
 * The text-direction rules in use.
 */
public final class TextDirections {

    /** The direction of the first strong (left-to-right or right-to-left) character decides. */
    public static final DirectionAlgorithm FIRST_STRONG = new DirectionAlgorithm(1);

    private TextDirections() {
    }
}
