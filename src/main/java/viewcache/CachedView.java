package viewcache;

import snapshot.IndexedTree;

/**
 * The cached data a database listener sees: whether it is complete (fully initialized) and whether
 * it was filtered by a query.
 */
public final class CachedView {

    public final IndexedTree indexedNode;
    public final boolean fullyInitialized;
    public final boolean filtered;

    public CachedView(IndexedTree indexedNode, boolean fullyInitialized, boolean filtered) {
        this.indexedNode = indexedNode;
        this.fullyInitialized = fullyInitialized;
        this.filtered = filtered;
    }
}
