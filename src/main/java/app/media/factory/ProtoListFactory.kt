package app.media.factory

import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

/**
 * A factory object told apart by its type; its companion turns bytes and text into okio
 * ByteStrings.
 */
class ProtoListFactory(val type: Int) {

    companion object {
        @JvmField
        var instance: ProtoListFactory? = null

        @JvmStatic
        fun wrap(bytes: ByteArray): ByteString = bytes.toByteString()

        @JvmStatic
        fun encodeUtf8(string: String): ByteString = string.encodeUtf8()

        /**
         * Returns null on any character outside either alphabet or on a single leftover symbol.
         * Input that is empty or only padding gives an empty ByteString.
         */
        @JvmStatic
        fun decodeBase64(encoded: String): ByteString? = encoded.decodeBase64()

        @JvmStatic
        fun decodeHex(hex: String): ByteString = hex.decodeHex()
    }
}
