package app.text;

/**
 * A rule that decides the direction of a text; the first strong character decides by default.
 */
public final class DirectionAlgorithm {

    public final int kind;

    public DirectionAlgorithm(int kind) {
        this.kind = kind;
    }
}
