/*
 * Closed long interval from first to last with step 1. equals, hashCode and toString use only the
 * two bounds, and any range with first greater than last is empty.
 */
package app.chars;

public final class LongRange extends LongProgression {
    /**
     * With first 1 above last 0, this range is empty.
     */
    public static final LongRange EMPTY = new LongRange(1L, 0L);

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            // All empty ranges compare equal regardless of their bounds.
            if (!isEmpty() || !((LongRange) obj).isEmpty()) {
                LongRange longRange = (LongRange) obj;
                if (this.first != longRange.first || this.last != longRange.last) {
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
            // Empty ranges share -1, in line with equals.
            return -1;
        }
        long first = this.first;
        long last = this.last;
        // Each bound is folded to 32 bits by xoring its high and low halves before mixing with 31.
        // For 1..3 this gives 1*31+3 = 34.
        return (int) (((first ^ (first >>> 32)) * 31) + (last ^ (last >>> 32)));
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public LongRange(long first, long last) {
        super(first, last);
    }
}
