package db;

/**
 * The fields of a TreeAddress, set one by one before building it.
 */
public class TreeAddressBuilder {
    public int layer;
    public long tree;
    public int leaf;
    public int height;
    public int index;
    public int keyMaskIndex;

    /** All fields start at 0; the argument is the starting key-and-mask word. */
    public TreeAddressBuilder(int keyMaskIndex) {
        this.keyMaskIndex = keyMaskIndex;
    }
}
