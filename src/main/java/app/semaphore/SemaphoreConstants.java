/*
 * Holds the sizes and slot markers shared by the semaphore code; both sizes are computed once, at
 * class initialization, by a_2.l from a property name and the values 100 or 16.
 */
package app.semaphore;

import app.dispatch6.e_2;

import ra.a_2;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles = a_2.l(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");

    /**
     * SemaphoreSegment writes CANCELLED into a slot when that slot is cancelled.
     */
    public static final e_2 PERMIT = new e_2("PERMIT", 5);
    public static final e_2 TAKEN = new e_2("TAKEN", 5);
    public static final e_2 BROKEN = new e_2("BROKEN", 5);
    public static final e_2 CANCELLED = new e_2("CANCELLED", 5);

    public static final int segmentSize = a_2.l(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
