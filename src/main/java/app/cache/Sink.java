package app.cache;

import java.util.Map;

import app.images.Payload;

/**
 * An in-memory image cache keyed by CacheKey.
 */
public interface Sink {
    void clear();

    long size();

    void trimToSize(long maxSize);

    void putEntry(CacheKey key, Payload image, Map<String, Object> extras, long size);

    CacheValue getEntry(CacheKey key);

    boolean removeEntry(CacheKey key);
}
