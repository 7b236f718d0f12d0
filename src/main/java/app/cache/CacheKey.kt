/*
 * Cache lookup key combining a string with an extras map; equals and hashCode both use key and
 * extras, so two keys match only when both agree.
 */
package app.cache

import app.map.unmodifiable

class CacheKey(
    val key: String,
    extras: Map<String, Any?>
) {

    val extras: Map<String, Any?> = extras.unmodifiable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int = key.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Key(key=$key, extras=$extras)"

}
