package db;

/**
 * Address of a node in a leaf-compression tree (type 1): which tree (leaf), the node's height and
 * index.
 */
public class TreeAddress extends Address {
    public final int leaf;
    public final int height;
    public final int index;

    public TreeAddress(TreeAddressBuilder builder) {
        super(builder.layer, builder.tree, 1, builder.keyMaskIndex);
        this.leaf = builder.leaf;
        this.height = builder.height;
        this.index = builder.index;
    }

    @Override
    protected int[] typeWords() {
        return new int[]{leaf, height, index};
    }
}
