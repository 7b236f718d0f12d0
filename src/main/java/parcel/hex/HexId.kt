/*
 * Wraps an Int and prints it as "#" followed by uppercase hex digits. It is parceled as that
 * single Int and rebuilt by HexIdCreator; equality and hash use only the value.
 */
package parcel.hex

import android.os.Parcel
import android.os.Parcelable
import app.camera.StringBuilderFactory

class HexId(val value: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HexId> = HexIdCreator()

        private val digits: List<Char> = "0123456789ABCDEF".toList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (other is HexId) {
            value == other.value
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        // Example: value 0x12ABCDEF has alpha 0x12. If that differs from HexAlpha.DEFAULT.value,
        // all eight digits print, giving #12ABCDEF; otherwise only the low six print, giving
        // #ABCDEF.
        val alpha = (value shr 24) and 0xFF
        var cursor = value
        // six digits when the alpha byte equals the default one, eight otherwise
        var iterations = if (alpha == HexAlpha.DEFAULT.value) 6 else 8
        var text = ""

        while (iterations-- > 0) {
            val idx = cursor and 0xF
            text += digits[idx]
            // Digits are produced lowest first, so the text is reversed before the # is added.
            cursor = cursor ushr 4
        }

        return StringBuilderFactory.concat("#", StringBuilder(text).reverse().toString())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }
}
