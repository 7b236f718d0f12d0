package adapters3

import android.graphics.Color
import android.view.View
import app.response.AdminStudentBinding
import recycler.BaseViewHolder

/**
 * Holds an optional AdminStudentBinding in `picker`, which stays null until assigned.
 */
class ColorViewHolder : BaseViewHolder {
    @JvmField
    var picker: AdminStudentBinding? = null

    constructor(bView: View?) : super(bView)

    companion object {
        /**
         * Converts a hex string into a color int. Eight hex digits (with or without a leading "#")
         * are read as RRGGBBAA; anything else is handed to [Color.parseColor].
         */
        @JvmStatic
        fun parseHexColor(hexColor: String): Int {
            // Only one leading "#" is removed.
            val cleanHex = if (hexColor.startsWith("#")) {
                hexColor.substring(1)
            } else {
                hexColor
            }

            // Eight characters carry the alpha channel last (RRGGBBAA)
            if (cleanHex.length == 8) {
                // For "FF000080": red 255, green 0, blue 0, alpha 128. A non-hex pair throws
                // NumberFormatException.
                val red = cleanHex.substring(0, 2).toInt(16)
                val green = cleanHex.substring(2, 4).toInt(16)
                val blue = cleanHex.substring(4, 6).toInt(16)
                val alpha = cleanHex.substring(6, 8).toInt(16)

                return Color.argb(alpha, red, green, blue)
            }

            // Any other format is parsed by Color.parseColor
            return Color.parseColor(hexColor)
        }
    }
}
