package db;

/**
 * A node of a hash tree: its digest and its height above the leaves.
 */
public class TreeNode {
    public final byte[] value;
    public final int height;

    public TreeNode(byte[] value, int height) {
        this.value = value;
        this.height = height;
    }
}
