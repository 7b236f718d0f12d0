/*
 * Holds a start and end time as longs; the constructor does not store mask.
 */
package app.flow;

public final class TimeInterval {
    public long startTime;
    public long endTime;

    public TimeInterval(long start, long end, int mask) {
        startTime = start;
        endTime = end;
    }

    public TimeInterval() {
    }
}
