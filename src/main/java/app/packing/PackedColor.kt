package app.packing

/** Two float components packed in one Long (first in the high 32 bits). */
class PackedColor(@JvmField val packed: Long) {
    val firstComponent: Float get() = java.lang.Float.intBitsToFloat((packed ushr 32).toInt())
    val secondComponent: Float get() = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())

    companion object {
        /** Component-wise smallest of a and b. */
        @JvmStatic
        fun combine(a: PackedColor, b: PackedColor): PackedColor {
            val first = minOf(a.firstComponent, b.firstComponent)
            val second = minOf(a.secondComponent, b.secondComponent)
            return PackedColor(
                (java.lang.Float.floatToRawIntBits(first).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL)
            )
        }
    }
}
