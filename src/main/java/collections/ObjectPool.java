package collections;

import java.lang.ref.Reference;

/**
 * A fixed set of reference slots; acquire takes a filled slot, release puts one back, and a full
 * pool drops what is released.
 */
public final class ObjectPool {

    private final Reference<?>[] slots;
    private int size;

    public ObjectPool(Reference<?>[] slots) {
        this.slots = slots;
    }

    public synchronized Reference<?> acquire() {
        if (size == 0) {
            return null;
        }
        Reference<?> ref = slots[--size];
        slots[size] = null;
        return ref;
    }

    public synchronized boolean release(Reference<?> ref) {
        if (size == slots.length) {
            return false;
        }
        slots[size++] = ref;
        return true;
    }
}
