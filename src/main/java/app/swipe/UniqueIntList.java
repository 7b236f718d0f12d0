package app.swipe;

import java.util.LinkedList;

/** Linked list that ignores values it already contains. */
public final class UniqueIntList extends LinkedList<Integer> {

    public final int mode;

    public UniqueIntList(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Returns false and leaves the list unchanged when an equal value is already present.
     */
    @Override
    public boolean add(Integer o) {
        return  contains(o) ? false : super.add(o);
    }
}
