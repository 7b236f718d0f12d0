package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads one numeric part (day, month, year...) of a date through a format pattern.
 */
object DateParts {
    /** The date formatted with pattern, as an integer; what names the caller in the error. */
    @JvmStatic
    fun formatDateToInt(date: Date, locale: Locale, pattern: String, what: String): Int {
        val text = SimpleDateFormat(pattern, locale).format(date)
        return text.toIntOrNull() ?: throw NumberFormatException("$what: \"$text\" is not a number")
    }
}
