package snapshot;

/**
 * One child of a database node: its key and its node.
 */
public final class NamedEntry {

    /** The key of a child within its parent. */
    public static final class ChildKey {
        public final String name;

        public ChildKey(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public final ChildKey key;
    public final DataNode node;

    public NamedEntry(String name, DataNode node) {
        this.key = new ChildKey(name);
        this.node = node;
    }
}
