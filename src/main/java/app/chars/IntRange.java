/*
 * Closed int interval from first to last, built on IntProgression with the given step. Equality,
 * hashing and text use only first and last, and any range with first greater than last counts as
 * empty.
 */
package app.chars;

public final class IntRange extends IntProgression {
    /**
     * With first 1 above last 0, this range is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds, so 5..2 equals 1..0.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (this.first != intRange.first || this.last != intRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range shares -1, which matches equals treating all empty ranges as
            // equal.
            return -1;
        }
        // For 1..3 this gives 1*31+3 = 34.
        return (this.first * 31) + this.last;
    }

    @Override // app.chars.IntProgression
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
