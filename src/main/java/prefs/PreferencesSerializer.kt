/*
 * Decodes a protocol-buffers preferences file into frozen MutablePreferences. readFrom walks the
 * top-level fields and copies each length-delimited field 1 into its own Buffer. readEntry takes
 * the key (field 1) and the value message (field 2) from that buffer, and readValue turns the
 * value's field number and wire type into a Kotlin value. All three share readVarint, and they
 * skip unknown fields by wire type.
 */
package prefs

import okio.Buffer
import okio.BufferedSource
import java.io.IOException

/**
 * Reads a preferences file in the DataStore format: a protocol-buffers map from key to a value
 * (boolean, float, int, long, string, string set, double or bytes).
 */
object PreferencesSerializer {

    /** Reads every entry of [source]; the preferences come back frozen. */
    fun readFrom(source: BufferedSource): MutablePreferences {
        val preferences = MutablePreferences(false)
        while (!source.exhausted()) {
            val tag = readVarint(source).toInt()
            // Field 1, wire type 2 is tag 10. Copying the entry's bytes out first keeps its reads
            // from running into the next entry.
            if (tag == (1 shl 3 or 2)) {
                val entry = Buffer()
                entry.write(source, readVarint(source))
                readEntry(entry, preferences)
            } else {
                skip(source, tag)
            }
        }
        // Frozen only after every set, because set throws once the preferences are frozen.
        preferences.freeze()
        return preferences
    }

    private fun readEntry(entry: BufferedSource, preferences: MutablePreferences) {
        var key: String? = null
        var value: Any? = null
        while (!entry.exhausted()) {
            val tag = readVarint(entry).toInt()
            when (tag) {
                1 shl 3 or 2 -> key = entry.readUtf8(readVarint(entry))
                2 shl 3 or 2 -> {
                    val message = Buffer()
                    message.write(entry, readVarint(entry))
                    value = readValue(message)
                }
                else -> skip(entry, tag)
            }
        }
        // An entry without a key is dropped, and a key without a value is stored as null. A
        // repeated key keeps the last value.
        if (key != null) {
            preferences[key] = value
        }
    }

    private fun readValue(message: BufferedSource): Any? {
        var value: Any? = null
        while (!message.exhausted()) {
            val tag = readVarint(message).toInt()
            // Tags 8 boolean, 21 float, 24 int, 32 long, 42 string, 50 string set, 57 double and
            // 66 bytes. If there are several value fields, the last one wins; an unknown field
            // keeps the previous value.
            value = when (tag) {
                1 shl 3 -> readVarint(message) != 0L
                2 shl 3 or 5 -> java.lang.Float.intBitsToFloat(message.readIntLe())
                3 shl 3 -> readVarint(message).toInt()
                4 shl 3 -> readVarint(message)
                5 shl 3 or 2 -> message.readUtf8(readVarint(message))
                6 shl 3 or 2 -> {
                    val set = Buffer()
                    set.write(message, readVarint(message))
                    val strings = LinkedHashSet<String>()
                    while (!set.exhausted()) {
                        val stringTag = readVarint(set).toInt()
                        if (stringTag == (1 shl 3 or 2)) strings.add(set.readUtf8(readVarint(set))) else skip(set, stringTag)
                    }
                    strings
                }
                7 shl 3 or 1 -> java.lang.Double.longBitsToDouble(message.readLongLe())
                8 shl 3 or 2 -> message.readByteArray(readVarint(message))
                else -> {
                    skip(message, tag)
                    value
                }
            }
        }
        return value
    }

    private fun readVarint(source: BufferedSource): Long {
        var result = 0L
        var shift = 0
        while (shift < 64) {
            val b = source.readByte().toInt()
            // Each byte adds its low 7 bits, lowest group first, and its high bit means more bytes
            // follow. For example, 0x96 0x01 gives 0x16 or (1 shl 7), which is 150.
            result = result or ((b and 0x7F).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
        // Reached after ten bytes that all have the continuation bit set.
        throw IOException("Malformed varint in preferences file.")
    }

    private fun skip(source: BufferedSource, tag: Int) {
        // The low three bits of the tag give the wire type: varint, 8-byte fixed, length-delimited
        // or 4-byte fixed. Any other type stops the read.
        when (tag and 7) {
            0 -> readVarint(source)
            1 -> source.skip(8)
            2 -> source.skip(readVarint(source))
            5 -> source.skip(4)
            else -> throw IOException("Unsupported wire type in preferences file: ${tag and 7}")
        }
    }
}
