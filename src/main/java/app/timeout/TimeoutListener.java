package app.timeout;

/** Told that the item with the given index was not followed by another in time. */
public interface TimeoutListener {
    void onTimeout(long index);
}
