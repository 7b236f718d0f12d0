package app.format

/** Packing of two float values into one Long (the first in the high 32 bits), as app.packing.PackedColor reads it. */
object FormatUtils {

    /** first and second packed into one Long. */
    @JvmStatic
    fun pack(first: Float, second: Float): Long =
        (java.lang.Float.floatToRawIntBits(first).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL)
}
