package app.compare;

/** Natural-order comparison of two values, nulls first. */
public final class Comparison {

    private Comparison() {
    }

    /** Negative, zero or positive as a sorts before, with or after b. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object comparer(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable) a).compareTo(b);
    }
}
