package util.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

/**
 * A sequence filtered by a predicate: b is the source sequence, c the predicate
 * ({@link Function1} returning Boolean). {@link FilteringIterator} keeps the items for which the
 * predicate returns false.
 */
public final class f_2 implements Sequence {
    public final Object b;
    public final Object c;

    public f_2(Sequence source, Function1 predicate) {
        this.b = source;
        this.c = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
