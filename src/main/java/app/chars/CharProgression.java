/*
 * Describes a char sequence from first to last with a fixed step of 1. Iteration hands these three
 * fields to a new CharProgressionIterator on every call.
 */
package app.chars;

import app.vision.detector.CalendarPickerDialog;
import app.markers.MappedMarker;

import java.util.Iterator;

public abstract class CharProgression implements Iterable, MappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char first, char last) {
        this.first = first;
        // The stored last is not the argument itself but the result of
        // CalendarPickerDialog.progressionLastElement called with step 1.
        this.last = (char) CalendarPickerDialog.progressionLastElement(first, last, 1);
        this.step = 1;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
