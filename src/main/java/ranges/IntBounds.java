package ranges;

/**
 * A range of ints from first to last, in steps of step; printed as "first..last".
 */
public final class IntBounds {

    public final int first;
    public final int last;
    public final int step;

    public IntBounds(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean contains(int value) {
        return value >= first && value <= last && (value - first) % step == 0;
    }

    @Override
    public String toString() {
        return step == 1 ? first + ".." + last : first + ".." + last + " step " + step;
    }
}
