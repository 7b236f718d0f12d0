package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The Glide disk-cache strategy the image loads use (Glide's automatic strategy). */
public final class CacheStrategyHolder {

    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;
    public static final DiskCacheStrategy strategy = DEFAULT;
    public static final DiskCacheStrategy cacheStrategy = DEFAULT;
    public static final DiskCacheStrategy imageStrategy = DEFAULT;
    public static final DiskCacheStrategy defaultStrategy = DEFAULT;

    private CacheStrategyHolder() {
    }
}
