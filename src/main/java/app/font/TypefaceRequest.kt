/*
 * Describes one typeface lookup as a value key built from weight, style, synthesis and resource
 * loader cache key, with equals and hashCode using those same four fields so they agree when it
 * keys a hash map. fontStyle and fontSynthesis are plain ints that toString prints by name for
 * their known codes.
 */
package app.font

import views.ViewFinder

// fontFamily is not kept: it always compares equal, hashes as 0 and prints as null
class TypefaceRequest(
    fontFamily: ViewFinder?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
) {
    override fun hashCode(): Int {
        // Example: weight 400, style 0, synthesis 1 and a null cache key give
        // ((400*31+0)*31+1)*31+0 = 11916431, since a null key hashes as 0 in Kotlin.
        var result =
            0
        result = result * 31 + fontWeight.hashCode()
        result = result * 31 + fontStyle
        result = result * 31 + fontSynthesis
        return result * 31 + resourceLoaderCacheKey.hashCode()
    }

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypefaceRequest) {
            return false
        }
        val otherTr = other
        // FontWeight is a data class, so this compares the weight numbers.
        if (fontWeight != otherTr.fontWeight) {
            return false
        }
        if (!fontStyle.intsEqual(otherTr.fontStyle)) {
            return false
        }
        if (!fontSynthesis.weightsEqual(
                otherTr.fontSynthesis
            )
        ) {
            return false
        }
        if (resourceLoaderCacheKey !=
            otherTr.resourceLoaderCacheKey
        ) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "TypefaceRequest(fontFamily=" +
                null +
                ", fontWeight=" +
                "$fontWeight" +
                ", fontStyle=" +
                (
                        when {
                            fontStyle.intsEqual(0) -> "Normal"
                            fontStyle.intsEqual(1) -> "Italic"
                            else -> "Invalid"
                        }
                        ) +
                ", fontSynthesis=" +
                (
                        when {
                            // Codes outside 0 to 3 print as Invalid instead of throwing, and
                            // fontStyle likewise names only 0 and 1.
                            fontSynthesis.weightsEqual(0) -> "None"
                            fontSynthesis.weightsEqual(1) -> "All"
                            fontSynthesis.weightsEqual(2) -> "Weight"
                            fontSynthesis.weightsEqual(3) -> "Style"
                            else -> "Invalid"
                        }
                        ) +
                ", resourceLoaderCacheKey=" +
                "$resourceLoaderCacheKey" +
                ")"
    }
}
