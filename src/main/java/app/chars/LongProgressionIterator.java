package app.chars;

import app.markers.MappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a long progression from first to last by step. next returns each value boxed, and nextLong
 * returns it unboxed; both share the next and hasNext state. The hasNext flag turns false once the
 * value equal to last has been returned, and removal is always refused.
 */
public final class LongProgressionIterator implements Iterator, MappedMarker {
    public final long last;
    public boolean hasNext = true;
    public final long step;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.last = last;
        // A positive step needs first <= last, and a zero or negative step needs first >= last.
        // With no elements, next is set to last and hasNext to false, so the first nextLong
        // throws.
        boolean hasElements = step > 0 ? first <= last : first >= last;
        this.hasNext = hasElements;
        this.next = hasElements ? first : last;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Long.valueOf(nextLong());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final long nextLong() {
        long value = this.next;
        // Ending relies on next reaching last exactly. For 10..12 with step 1, the values 10, 11
        // and 12 come out, and 12 clears hasNext.
        if (value == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
