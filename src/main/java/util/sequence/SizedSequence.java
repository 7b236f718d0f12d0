/*
 * Wraps a parent sequence with a count that the constructor requires to be non-negative; iteration
 * is delegated to SizedSequenceIterator.
 */
package util.sequence;


import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class SizedSequence implements Sequence, ShiftableSequence {
    public final Sequence parent;
    public final int count;

    public SizedSequence(Sequence parent, int count) {
        this.parent = parent;
        this.count = count;
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final Sequence advance(int steps) {
        int newCount = count + steps;
        // For count 3 and steps 2, this returns the parent wrapped with count 5. For count 1 and
        // steps Integer.MAX_VALUE, the sum overflows negative, so this sequence is nested with
        // count Integer.MAX_VALUE instead.
        return newCount < 0 ? new SizedSequence(this, steps) : new SizedSequence(parent, newCount);
    }

    @Override
    public final Iterator iterator() {
        return new SizedSequenceIterator(this);
    }
}
