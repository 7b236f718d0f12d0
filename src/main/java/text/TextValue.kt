package text

/** A piece of text shown by a node. */
class TextValue(@JvmField val text: String) {
    override fun toString() = text
    override fun equals(other: Any?) = other is TextValue && other.text == text
    override fun hashCode() = text.hashCode()
}
