package util.sequence;

import N9.A_2;

import util.sequence.f_2;

import java.util.Iterator;

public final class IterableSequence implements Iterable, ca.a_2 {
    public final f_2 source;

    public IterableSequence(f_2 source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new A_2(source);
    }
}
