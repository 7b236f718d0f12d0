package util.sequence;


import util.sequence.g_2;

import java.util.Iterator;

public final class SizedSequence implements g_2, ShiftableSequence {
    public final g_2 parent;
    public final int count;

    public SizedSequence(g_2 parent, int count) {
        this.parent = parent;
        this.count = count;
        // Negative counts are rejected.
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final g_2 advance(int steps) {
        // A negative sum, as from int overflow, wraps this sequence as the parent instead of
        // adding the counts.
        int newCount = count + steps;
        return newCount < 0 ? new SizedSequence(this, steps) : new SizedSequence(parent, newCount);
    }

    @Override
    public final Iterator iterator() {
        return new SizedSequenceIterator(this);
    }
}
