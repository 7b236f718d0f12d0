package app.memory;

import java.util.Map;

import app.images.Payload;

/**
 * One entry of the strong in-memory image cache: the image, its extras and its size.
 */
public final class CacheEntry {
    public final Payload image;
    public final Map<String, Object> extras;
    public final long size;

    public CacheEntry(Payload image, Map<String, Object> extras, long size) {
        this.image = image;
        this.extras = extras;
        this.size = size;
    }
}
