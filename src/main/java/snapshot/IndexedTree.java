package snapshot;

/**
 * A database node together with the order its children are read in (by key).
 */
public final class IndexedTree {

    public final DataNode node;

    private IndexedTree(DataNode node) {
        this.node = node;
    }

    public static IndexedTree of(DataNode node) {
        return new IndexedTree(node == null ? DataNode.EMPTY : node);
    }
}
