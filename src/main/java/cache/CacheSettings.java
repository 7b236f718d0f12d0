package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk cache strategy of the school logo requests: keep the fetched data and the decoded
 * image.
 */
public final class CacheSettings {
    public static final DiskCacheStrategy STRATEGY = DiskCacheStrategy.ALL;

    private CacheSettings() {
    }
}
