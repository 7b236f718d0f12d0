package util;

/**
 * Open-addressing hash set of disposables (linear probing). keys and mask are public so that the
 * container holding it can probe for an entry and remove it in place with removeEntry.
 */
public final class ObjectSet {

    private static final int INT_PHI = 0x9E3779B9;

    public int mask;
    public int size;
    private int maxSize;
    public Object[] keys;

    public ObjectSet() {
        this(16);
    }

    public ObjectSet(int capacity) {
        int c = Integer.highestOneBit(Math.max(2, capacity) - 1) << 1;
        mask = c - 1;
        maxSize = (int) (c * 0.75f);
        keys = new Object[c];
    }

    /** Slot where probing for o starts. */
    public static int mix(int x) {
        int h = x * INT_PHI;
        return h ^ (h >>> 16);
    }

    /** Adds o unless an equal element is present; returns whether it was added. */
    public boolean add(Object o) {
        Object[] a = keys;
        int m = mask;
        int pos = mix(o.hashCode()) & m;
        Object current = a[pos];
        while (current != null) {
            if (current.equals(o)) {
                return false;
            }
            pos = (pos + 1) & m;
            current = a[pos];
        }
        a[pos] = o;
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    /** Removes o if present. */
    public boolean remove(Object o) {
        Object[] a = keys;
        int m = mask;
        int pos = mix(o.hashCode()) & m;
        Object current = a[pos];
        while (current != null) {
            if (current.equals(o)) {
                return removeEntry(a, pos, m);
            }
            pos = (pos + 1) & m;
            current = a[pos];
        }
        return false;
    }

    /**
     * Empties slot pos of a and moves later entries of the same probe run back, so that every
     * remaining entry stays reachable from its start slot.
     */
    public boolean removeEntry(Object[] a, int pos, int m) {
        size--;
        int last;
        Object slot;
        for (;;) {
            last = pos;
            pos = (pos + 1) & m;
            for (;;) {
                slot = a[pos];
                if (slot == null) {
                    a[last] = null;
                    return true;
                }
                int start = mix(slot.hashCode()) & m;
                // Move slot back unless its start lies cyclically in (last, pos].
                if (last <= pos ? (last >= start || start > pos) : (last >= start && start > pos)) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            a[last] = slot;
        }
    }

    private void rehash() {
        Object[] old = keys;
        int c = old.length << 1;
        mask = c - 1;
        maxSize = (int) (c * 0.75f);
        keys = new Object[c];
        size = 0;
        for (Object o : old) {
            if (o != null) {
                add(o);
            }
        }
    }

    public int size() {
        return size;
    }
}
