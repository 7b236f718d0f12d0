package emoji

/**
 * One emoji of the catalog: its text, its shortcodes, where its picture sits in the sprite sheets
 * (sheet spriteIndex, cell row) and its skin-tone variants, whose base is this emoji.
 */
class Emoji(
    @JvmField val text: String,
    @JvmField val shortcodes: List<String>,
    @JvmField val spriteIndex: Int,
    @JvmField val row: Int,
    @JvmField val isDuplicate: Boolean,
    variants: List<Emoji> = emptyList(),
) {
    @JvmField
    val variants: List<Emoji> = variants

    @JvmField
    var parent: Emoji? = null

    init {
        for (variant in variants) {
            variant.parent = this
        }
    }

    /** The emoji without skin tone: this one when it has no parent. */
    val base: Emoji
        get() {
            var result = this
            while (result.parent != null) {
                result = result.parent!!
            }
            return result
        }

    val unicode: String
        get() = text

    fun hasVariants(): Boolean = variants.isNotEmpty()

    override fun equals(other: Any?): Boolean = other is Emoji && other.text == text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = text
}
