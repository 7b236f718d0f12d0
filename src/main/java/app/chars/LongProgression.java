/*
 * Describes a long sequence from first to last with step 1. The constructor adjusts last only when
 * first is below last, and iteration hands the fields to a new LongProgressionIterator.
 */
package app.chars;

import app.markers.MappedMarker;

import java.util.Iterator;

public abstract class LongProgression implements Iterable, MappedMarker {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long first, long last) {
        this.first = first;
        // Gives a sign-style result: 1 if first > last, 0 if they are equal, and -1 otherwise.
        int comparison = (first > last ? 1 : (first == last ? 0 : -1));
        if (comparison < 0) {
            // Align the last element to the step of 1
            long modulus = 1;
            long lastMod = last % modulus;
            if (lastMod < 0) {
                lastMod += modulus;
            }
            long firstMod = first % modulus;
            if (firstMod < 0) {
                firstMod += modulus;
            }
            // With modulus 1, x % 1 is 0 for any long. So difference is 0 and last stays as given;
            // for example, 3..7 keeps 7.
            long difference = (lastMod - firstMod) % modulus;
            if (difference < 0) {
                difference += modulus;
            }
            last -= difference;
        }
        this.last = last;
        this.step = 1L;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }
}
