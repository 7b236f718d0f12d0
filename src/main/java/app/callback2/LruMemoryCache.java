package app.callback2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cache.CacheKey;
import app.loading.LoadState;
import app.memory.CacheEntry;
import app.util.ActionHandler;

/**
 * Least-recently-used map of image cache entries bounded by total size. Entries pushed out (or
 * replaced) are handed to the owner's weaker cache, the LoadState held in owner.data.
 */
public final class LruMemoryCache {
    public final long maxSize;
    public final ActionHandler owner;
    public final LinkedHashMap<CacheKey, CacheEntry> map = new LinkedHashMap<>(0, 0.75f, true);
    public long currentSize;

    public LruMemoryCache(long maxSize, ActionHandler owner) {
        this.maxSize = maxSize;
        this.owner = owner;
    }

    public long size() {
        return currentSize;
    }

    /** The room an entry takes: its recorded size. */
    public long safeSizeOf(CacheKey key, Object value) {
        long size = ((CacheEntry) value).size;
        if (size < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }
        return size;
    }

    /** Drops least recently used entries until the total is at most maxSize; -1 empties it. */
    public void trimToSize(long maxSize) {
        Iterator<Map.Entry<CacheKey, CacheEntry>> it = map.entrySet().iterator();
        while (currentSize > maxSize && it.hasNext()) {
            Map.Entry<CacheKey, CacheEntry> eldest = it.next();
            it.remove();
            currentSize -= safeSizeOf(eldest.getKey(), eldest.getValue());
            entryRemoved(eldest.getKey(), eldest.getValue(), null);
        }
        if (map.isEmpty()) {
            currentSize = 0;
        }
    }

    /** An entry that left the strong cache moves to the weak cache. */
    public void entryRemoved(CacheKey key, Object oldValue, CacheEntry newValue) {
        CacheEntry old = (CacheEntry) oldValue;
        ((LoadState) owner.data).putDirect(key, old.image, old.extras, old.size);
    }
}
