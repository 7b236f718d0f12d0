package app.map

import java.util.Collections

/**
 * A read-only view of this map; changes made through the original still show through it.
 */
val <K, V> Map<K, V>.unmodifiable: Map<K, V>
    get() = Collections.unmodifiableMap(this)
