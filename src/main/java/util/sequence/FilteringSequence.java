package util.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

/**
 * A sequence filtered by a predicate: sequence is the source, predicate a {@link Function1}
 * returning Boolean. {@link FilteringIterator} keeps the items for which the predicate returns
 * false.
 */
public final class FilteringSequence implements Sequence {
    public final Sequence sequence;
    public final Function1 predicate;

    public FilteringSequence(Sequence source, Function1 predicate) {
        this.sequence = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
