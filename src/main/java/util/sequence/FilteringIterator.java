package util.sequence;

import C1.x_2;

import util.sequence.f_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, ca.a_2 {
    public Object current;
    public final f_2 source;
    public final Iterator inner;
    // -1: next item not looked up yet, 0: no more items, 1: current holds the next item
    public int state;

    public FilteringIterator(f_2 source) {
        this.source = source;
        f_2 sequence = (f_2) source.b;
        inner = new x_2(sequence);
        state = -1;
    }

    /**
     * Leaves state 1 with current set, or state 0 once inner is exhausted.
     */
    public final void prefetch() {
        while (inner.hasNext()) {
            Object item = inner.next();
            // Keeps only items for which the predicate returns false.
            if (!(Boolean) ((Ea.i_2) source.c).invoke(item)) {
                current = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (state == -1) {
            prefetch();
        }
        return state == 1;
    }

    @Override
    public final Object next() {
        if (state == -1) {
            prefetch();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object result = current;
        // Drops the held reference; state -1 makes the following call look up a new item.
        current = null;
        state = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
