/*
 * This comparator uses sortKind to pick the ordering for the element type in use, and casts both
 * arguments to that type, so mismatched input throws ClassCastException. Kinds 3 through 6 share
 * compareFecAsi, which parses the fecAsi text through AppHelper.parseFlexibleDate and compares the
 * resulting dates. Kinds 0 and 11 swap their operands, so they sort in descending order.
 */
package app.sort

import app.measure.Measurement
import app.compare.Comparison
import android.util.Size
import app.async.dispatch.NamedItem
import app.helper.AppHelper
import app.entry.SortEntry
import java.io.File
import java.util.Comparator
import java.util.Date
import pe.telbevio.tools.constructors.medicine.Thermostat
import app.record.NamedRecord
import kotlin.math.sign

// Each sortKind selects one ordering; any kind not listed compares byte arrays.
class SortComparator(val sortKind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (sortKind) {
            0  -> (o2 as File).name.compareTo((o1 as File).name)
            // Only the first prefixLength characters are compared, so names that differ later tie,
            // and a name shorter than the prefix throws StringIndexOutOfBoundsException.
            1  -> (o1 as File).name.substring(0, CalendarPickerDialog.prefixLength)
                .compareTo((o2 as File).name.substring(0, CalendarPickerDialog.prefixLength))
            2  -> (o1 as NamedItem).name.compareTo((o2 as NamedItem).name)
            3  -> compareFecAsi(o1 as Thermostat, o2 as Thermostat)
            4  -> compareFecAsi(o1 as Thermostat, o2 as Thermostat)
            5  -> compareFecAsi(o1 as Thermostat, o2 as Thermostat)
            6  -> compareFecAsi(o1 as Thermostat, o2 as Thermostat)
            7  -> {
                val lhs = (o1 as Measurement).body.header.weight
                val rhs = (o2 as Measurement).body.header.weight
                // Equal weights fall back to label order, so two entries both weighing 5 are
                // ordered by their labels.
                if (lhs == rhs) o1.label().compareTo(o2.label())
                else lhs.compareTo(rhs)
            }
            8  -> (Comparison.comparer(o1, o2) as Number).toInt()
            9  -> (o1 as SortEntry).key.compareTo((o2 as SortEntry).key)
            10 -> {
                // Multiplying an Int by a Long gives a Long, so the pixel area cannot overflow
                // Int.
                val lhs = (o1 as Size).width * o1.height.toLong()
                val rhs = (o2 as Size).width * o2.height.toLong()
                // The sign of the Long difference reduces the result to -1, 0 or 1 so it fits in
                // an Int; for example, 1920x1080 against 1280x720 gives 2073600 - 921600, which is
                // positive, so the result is 1.
                sign((lhs - rhs).toDouble()).toInt()
            }
            11 -> (o2 as File).lastModified().compareTo((o1 as File).lastModified())
            12 -> (o1 as NamedRecord).name.compareTo((o2 as NamedRecord).name)
            else -> {
                val left = o1 as ByteArray
                val right = o2 as ByteArray
                if (left.size == right.size) {
                    for (i in left.indices) {
                        val a = left[i]
                        val b = right[i]
                        // Bytes are signed, so 0x80 (-128) sorts below 0x01, and the first
                        // differing byte alone decides the order.
                        if (a != b) return a - b
                    }
                    0
                } else {
                    // Arrays of different lengths are ordered by length before any content is
                    // compared; for example, sizes 3 and 5 give -2.
                    left.size - right.size
                }
            }
        }
    }

    private fun compareFecAsi(t1: Thermostat, t2: Thermostat): Int {
        // Parsed dates are compared by their epoch milliseconds.
        val left: Date? = AppHelper.parseFlexibleDate(t1.fecAsi)
        val right: Date? = AppHelper.parseFlexibleDate(t2.fecAsi)
        // A date that fails to parse sorts after every parsed one; two such dates tie.
        return if (left != null && right != null) left.time.compareTo(right.time) else (left == null).compareTo(right == null)
    }
}
