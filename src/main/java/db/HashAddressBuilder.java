package db;

/**
 * The fields of a HashAddress, set one by one before building it.
 */
public class HashAddressBuilder {
    public int layer;
    public long tree;
    public int height;
    public int index;
    public int keyMaskIndex;
}
