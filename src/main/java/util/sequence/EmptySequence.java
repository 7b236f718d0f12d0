package util.sequence;

import java.util.Collections;

import util.sequence.g_2;

import java.util.Iterator;

public final class EmptySequence implements g_2, ShiftableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final g_2 advance(int steps) {
        // Any step count leaves the sequence empty, so the singleton is reused.
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
