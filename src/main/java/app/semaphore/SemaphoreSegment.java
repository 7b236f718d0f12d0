/*
 * One fixed-size segment in a chain linked through r_2 by id and previous segment, holding
 * segmentSize atomic slots that can be cancelled one by one.
 */
package app.semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import Q9.i_2;

import app.dispatch6.e_2;

import ra.r_2;

public final class SemaphoreSegment extends r_2 {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // All slots start null; the array length equals what g() reports, so valid indexes run
        // from 0 to segmentSize minus one.
        this.slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int g() {
        return SemaphoreConstants.segmentSize;
    }

    @Override
    public final void h(int index, i_2 context) {
        // Marks the slot as cancelled before notifying the segment.
        e_2 cancelled = SemaphoreConstants.CANCELLED;
        this.slots.set(index, cancelled);
        // i() runs only after the slot write, so it already sees the slot as cancelled.
        i();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.c + ", hashCode=" + hashCode() + "]";
    }
}
