/*
 * Caps the parent sequence's iterator at count items by counting left down on each next. hasNext
 * stops at zero without asking inner. Past the parent's end, next fails as inner's next does.
 */
package util.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of {@link SizedSequence}: yields at most count items of the parent sequence.
 */
public final class SizedSequenceIterator implements Iterator {
    private int left;
    private final Iterator inner;

    public SizedSequenceIterator(SizedSequence sequence) {
        this.left = sequence.count;
        this.inner = sequence.parent.iterator();
    }

    @Override
    public boolean hasNext() {
        return left > 0 && inner.hasNext();
    }

    @Override
    public Object next() {
        if (left == 0) {
            throw new NoSuchElementException();
        }
        left--;
        return inner.next();
    }
}
