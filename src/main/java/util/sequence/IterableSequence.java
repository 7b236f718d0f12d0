/*
 * Adapts a FilteringSequence to Iterable so it can drive a for-each loop; each iterator call goes
 * straight to source.iterator().
 */
package util.sequence;

import kotlin.jvm.internal.markers.KMappedMarker;

import util.sequence.FilteringSequence;

import java.util.Iterator;

public final class IterableSequence implements Iterable, KMappedMarker {
    public final FilteringSequence source;

    public IterableSequence(FilteringSequence source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return source.iterator();
    }
}
