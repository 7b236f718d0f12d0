package app.items;

/**
 * Receives each value listed from a source, in order.
 */
public interface ItemCallback {

    void appendItem(ItemSource source, int value);
}
