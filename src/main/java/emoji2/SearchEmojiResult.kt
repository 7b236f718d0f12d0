package emoji2

import app.chars.IntRange
import com.vanniktech.emoji.Emoji

/**
 * Resultado de búsqueda de un emoji por su shortcode.
 */
data class SearchEmojiResult(
    val emoji: Emoji,
    val shortcode: String,
    val range: IntRange
) {
    init {
        // Both ends must index into shortcode, so an empty shortcode always fails.
        require(range.first in shortcode.indices) { "Index ${range.first} is out of bounds in $shortcode" }
        require(range.last in shortcode.indices) { "Index ${range.last} is out of bounds in $shortcode" }
    }
}
