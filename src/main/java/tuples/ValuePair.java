/*
 * Holds two values fixed at construction; either may be null, and toString prints a null one as
 * null.
 */
package tuples;

/**
 * Two values kept together.
 */
public final class ValuePair<A, B> {

    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
