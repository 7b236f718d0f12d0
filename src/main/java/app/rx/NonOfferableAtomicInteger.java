/*
 * Base for SimpleQueue types that also carry an atomic int; offer always throws, so no element can
 * be added through it.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.operators.SimpleQueue;

public abstract class NonOfferableAtomicInteger extends AtomicInteger implements SimpleQueue {
    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
