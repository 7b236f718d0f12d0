package util.sequence;

import kotlin.jvm.internal.markers.KMappedMarker;

import util.sequence.f_2;

import java.util.Iterator;

public final class IterableSequence implements Iterable, KMappedMarker {
    public final f_2 source;

    public IterableSequence(f_2 source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return source.iterator();
    }
}
