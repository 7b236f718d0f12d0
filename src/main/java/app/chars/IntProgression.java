/*
 * Holds an int progression and, at construction, moves last back to a value the sequence actually
 * reaches; iteration hands the three fields to IntProgressionIterator.
 */
package app.chars;


import java.util.Iterator;

/**
 * Arithmetic progression of ints from first towards last by step; last is moved back to the
 * final element actually reached (for example 1..10 by 4 ends at 9).
 */
public abstract class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // The negative-step branch negates step, and negating MIN_VALUE overflows back to itself.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = first;
        this.last = lastElement(first, last, step);
        this.step = step;
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // For 1..10 by 4: mod(10,4)=2 and mod(1,4)=1, so last = 10 - mod(1,4) = 9.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    public boolean isEmpty() {
        // Empty when first already lies past last in the step's direction, e.g. 5..1 by 1.
        return step > 0 ? first > last : first < last;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
