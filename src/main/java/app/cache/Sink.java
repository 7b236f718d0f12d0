package app.cache;

import java.util.Map;

import app.images.Payload;

/**
 * An in-memory image cache keyed by CacheKey; the same interface as sinks.ResultSink (one thing the code names
 * twice), so an implementation also takes a deferred result through deliver.
 */
public interface Sink extends sinks.ResultSink {
    void clear();

    long size();

    void trimToSize(long maxSize);

    void putEntry(CacheKey key, Payload image, Map<String, Object> extras, long size);

    CacheValue getEntry(CacheKey key);

    boolean removeEntry(CacheKey key);
}
