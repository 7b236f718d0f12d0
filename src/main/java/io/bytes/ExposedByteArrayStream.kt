package io.bytes

import java.io.ByteArrayOutputStream

/**
 * A [ByteArrayOutputStream] that gives access to its internal buffer without copying it.
 */
internal class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * This is the live array: its length is the capacity, only the first size() bytes are written,
     * and a later write may swap in a new array.
     */
    val buffer: ByteArray
        get() = buf
}
