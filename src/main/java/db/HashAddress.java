package db;

/**
 * Address of a node in the main hash tree (type 2): the node's height and index.
 */
public class HashAddress extends Address {
    public final int height;
    public final int index;

    public HashAddress(HashAddressBuilder builder) {
        super(builder.layer, builder.tree, 2, builder.keyMaskIndex);
        this.height = builder.height;
        this.index = builder.index;
    }

    @Override
    protected int[] typeWords() {
        return new int[]{0, height, index};
    }
}
