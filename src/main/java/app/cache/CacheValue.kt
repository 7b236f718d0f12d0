/*
 * Cached entry pairing an ImageData with an extras map wrapped by the unmodifiable extension;
 * equality and hashing cover both image and extras, mirroring CacheKey.
 */
package app.cache

import app.map.unmodifiable
import image.ImageData

class CacheValue(
    val image: ImageData,
    extras: Map<String, Any?>
) {

    val extras: Map<String, Any?> = extras.unmodifiable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue && image == other.image && extras == other.extras
    }

    override fun hashCode(): Int = image.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Value(image=$image, extras=$extras)"

}
