package cache

/** A snapshot of keyed values waiting to be written to storage. */
class CacheSnapshot {
    @JvmField val entries: MutableMap<Any?, Any?> = HashMap()
}
