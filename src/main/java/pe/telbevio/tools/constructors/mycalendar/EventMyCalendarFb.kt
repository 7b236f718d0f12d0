/*
 * Serializable calendar event whose Gson-mapped fields are all strings, with dstart read as
 * epoch-millisecond text; two methods render it as key-value text.
 */
package pe.telbevio.tools.constructors.mycalendar

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventMyCalendarFb constructor(
        @SerializedName("id") val id: String = "0",
        @SerializedName("title") val title: String? = null,
        @SerializedName("desc") val desc: String? = null,
        @SerializedName("dstart") val dstart: String? = null,
        @SerializedName("dend") val dend: String? = null,
): Serializable {

    companion object {
        const val serialUID = 40L
    }

    /**
     * Values go in unquoted, a null dstart prints as 0, and dend is left out.
     */
    fun toInfo() : String {
        return """
            "id":${id},
            "title":${title},
            "desc":${desc},
            "dstart":${dstart ?: "0"}
        """
    }

    /**
     * Formats dstart as a 12-hour US-locale date in the default time zone; a null dstart gives the
     * epoch itself, and non-numeric text throws NumberFormatException.
     */
    override fun toString(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.US)

        return """
            "id":"$id",
            "title":"$title",
            "desc":"$desc",
            "dstart":"${sdf.format(Date(java.lang.Long.parseLong(dstart ?: "0")))}"
        """
    }

}
