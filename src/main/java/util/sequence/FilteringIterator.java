/*
 * Iterator over source.sequence that yields only the items for which source.predicate returns
 * false, looking ahead one item at a time. hasNext and next share the three-state field and the
 * cached current item, and next resets both so that the following call looks up a fresh item.
 */
package util.sequence;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import util.sequence.FilteringSequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public Object current;
    public final FilteringSequence source;
    public final Iterator inner;
    // -1: next item not looked up yet, 0: no more items, 1: current holds the next item
    public int state;

    public FilteringIterator(FilteringSequence source) {
        this.source = source;
        Sequence sequence = source.sequence;
        inner = sequence.iterator();
        state = -1;
    }

    public final void prefetch() {
        while (inner.hasNext()) {
            Object item = inner.next();
            // Items for which the predicate returns true are skipped; the unboxing cast throws if
            // the predicate returns null or a non-Boolean.
            if (!(Boolean) source.predicate.invoke(item)) {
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
        // Clearing current drops the reference to the returned item, and state -1 makes the next
        // call fetch again.
        current = null;
        state = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
