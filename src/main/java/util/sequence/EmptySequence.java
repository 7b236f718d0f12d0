/*
 * Stateless sequence with no elements: its iterator is always empty, and advancing by any number
 * of steps returns the same shared instance.
 */
package util.sequence;

import java.util.Collections;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class EmptySequence implements Sequence, ShiftableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Sequence advance(int steps) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
