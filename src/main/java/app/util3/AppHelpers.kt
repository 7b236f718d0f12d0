/*
 * Top-level helpers with no shared state: array hash and copy routines, a 64-bit packing of two
 * ints, a sized thread pool, a backwards scan of a zip archive for its end-of-central-directory
 * record, theme-colour and font-weight lookups, and readers for user and school values in the
 * "pref_user" shared preferences. Each preference reader tolerates a null context or preferences
 * object by returning a default instead of throwing. No method depends on another being called
 * first.
 */
package app.util3

import worker.NamedThreadFactory
import app.util2.JsonUtils
import app.flow.TimeInterval
import app.ui4.CommonUtils
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipException
import kotlin.math.max
import kotlin.math.min

/**
 * Seeds with size + 1, then folds elements from last to first, multiplying by 257 and xoring only
 * the low 8 bits of each short. An empty array gives 1; [5] gives 2 * 257 xor 5 = 519.
 */
fun hashShorts(arr: ShortArray?): Int {
    if (arr == null) {
        return 0
    }
    var i = arr.size + 1
    for (v in arr.indices.reversed()) {
        i = i * 257 xor (arr[v].toInt() and 0xFF)
    }
    return i
}

/**
 * The matrix itself must be non-null or the !! throws, while null rows hash to 0 through
 * hashShorts, so two null rows give 0.
 */
fun hashShortMatrix(matrix: Array<ShortArray?>?): Int {
    var hashCode = 0
    for (row in matrix!!) {
        hashCode = (hashCode * 257) + hashShorts(row)
    }
    return hashCode
}

/**
 * A null context yields true, but a null preferences object yields false; an absent key defaults
 * to true.
 */
fun isShowAcademicCalendarDates(context: Context?): Boolean {
    if (context == null) {
        return true
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE) ?: return false
    return preferences.getBoolean("_ACADEMICO_MOSTRAR_FECHA_INICIO_FECHA_FIN_CALENDARIO_TAREAS", true)
}

/**
 * Returns null, so the caller keeps its own typeface, below API 31, when the adjustment is unset
 * (Int.MAX_VALUE) or zero, or when no typeface is given.
 */
fun applyFontWeightAdjustment(config: Configuration, typeface: Typeface?): Typeface? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || config.fontWeightAdjustment == Int.MAX_VALUE || config.fontWeightAdjustment == 0 || typeface == null) {
        return null
    }
    // The adjustment is added to the current weight before being passed through clampInt with
    // bounds 1 and 1000, e.g. 400 + 300 requests weight 700.
    val base = typeface.weight
    return Typeface.create(typeface, JsonUtils.clampInt(config.fontWeightAdjustment + base, 1, 1000), typeface.isItalic)
}

/**
 * fallback is a colour resource id, not a colour value, because it goes through
 * ContextCompat.getColor.
 */
fun resolveThemeColor(context: Context, attr: Int, fallback: Int): Int {
    val tv = TypedValue()
    context.theme.resolveAttribute(attr, tv, true)
    // A non-zero resourceId means the attribute points to a colour resource; otherwise the
    // resolved data is used as the colour itself.
    var color: Int = if (tv.resourceId != 0) {
        androidx.core.content.ContextCompat.getColor(context, tv.resourceId)
    } else {
        tv.data
    }
    // A result of 0, from an unresolved attribute or a fully transparent black, is treated as
    // missing and replaced by the fallback.
    if (color != 0) {
        return color
    }
    return androidx.core.content.ContextCompat.getColor(context, fallback)
}

fun ordinalFromIndex(i: Int): Int {
    // Index 0..5 maps to 1..6; anything else falls back to 1.
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (value in values) {
        if (value - 1 == i) {
            return value
        }
    }
    return 1
}

/**
 * Puts start in the high 32 bits and end in the low 32, e.g. (1, 2) becomes 4294967298; the mask
 * keeps end from sign-extending into the high half.
 */
fun packIntRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
    return (start.toLong() shl 32) or (end.toLong() and 4294967295L)
}

fun createThreadPool(daemon: Boolean): ExecutorService {
    // Uses processors minus one, capped at 4 and floored at 2: 8 cores give 4 threads, 4 give 3,
    // and 2 give 2.
    return Executors.newFixedThreadPool(max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)), NamedThreadFactory(daemon))
}

fun copyBytes(arr: ByteArray?): ByteArray? {
    if (arr == null) {
        return null
    }
    return arr.copyOf()
}

fun copyShorts(arr: ShortArray?): ShortArray? {
    if (arr == null) {
        return null
    }
    return arr.copyOf()
}

/**
 * Like a range copy: to may pass the end of src, and the excess is left as zero bytes, so src of
 * size 4 with from 2 and to 6 gives 2 copied bytes plus 2 zeros. from greater than to fails the
 * require; from beyond src.size makes arraycopy throw.
 */
fun copyBytesRange(src: ByteArray, from: Int, to: Int): ByteArray {
    val newLength = to - from
    require(newLength >= 0) { from.toString() + " > " + to }
    val res = ByteArray(newLength)
    System.arraycopy(
        src, from,
        res, 0, min(src.size - from, newLength)
    )
    return res
}

fun netKey(a: Int, b: Int): Boolean {
    return a == b
}

fun natKey(a: Int, b: Int): Boolean {
    return a == b
}

@Throws(IOException::class)
fun findZipCentralDirectory(file: RandomAccessFile): TimeInterval {
    val len = file.length()

    // The end of central directory record is at least 22 bytes long.
    if (len < 22) {
        throw ZipException("File too short to be a zip file: ${file.length()}")
    }

    // The record may be followed by a variable-length comment, so the search is bounded.
    val maxSearchRange = 65_558L
    val minIndex = 0L.coerceAtLeast(len - maxSearchRange)

    // Search backwards, starting at len - 22.
    val scanStart = len - 22
    val emarkerBytes = 0x06054b50
    // readInt reads big-endian, but the signature is stored little-endian, so the constant is
    // byte-reversed for the comparison.
    val signature = Integer.reverseBytes(emarkerBytes)
    // Each step seeks back one byte and rereads four, so the match closest to the file end is
    // returned.
    for (i in scanStart downTo minIndex) {
        file.seek(i)

        // Read a 4-byte signature block.
        val currentSig = file.readInt()

        if (currentSig == signature) {
            // Found the signature. Skip fixed fields:
            file.skipBytes(2) // Number of this disk (offset 4)
            file.skipBytes(2) // Disk where central directory starts (offset 6)
            file.skipBytes(2) // Number of central directory records on this disk (offset 8)
            file.skipBytes(2) // Total number of central directory records (offset 10)

            val result = TimeInterval()

            // Values are little-endian.
            // Length of the central directory (offset 12)
            result.endTime = Integer.reverseBytes(file.readInt()).toLong() and 4294967295L
            // Offset to the start of the central directory, relative to the start of the archive (offset 16)
            result.startTime = Integer.reverseBytes(file.readInt()).toLong() and 4294967295L

            return result
        }
    }

    throw ZipException("End Of Central Directory signature not found")
}

/**
 * A null context or null preferences gives "", and an absent key also defaults to ""; the other
 * string getters below repeat this pattern with their own keys.
 */
fun getCodePeople(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("codePeople", "")
}

fun getDescription(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("description", "")
}

/**
 * Names are always emitted in the order image, preview, video, joined by "|": flags 5 give
 * "IMAGE_CAPTURE|PREVIEW", and 0 gives an empty string.
 */
fun captureModesToString(flags: Int): String {
    val out = ArrayList<String>()
    if (flags and 4 != 0) {
        out.add("IMAGE_CAPTURE")
    }
    if (flags and 1 != 0) {
        out.add("PREVIEW")
    }
    if (flags and 2 != 0) {
        out.add("VIDEO_CAPTURE")
    }
    return java.lang.String.join("|", out)
}

fun getIdPeople(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("idPeople", "")
}

fun getIdSchoolYear(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("idSchoolYear", "")
}

fun getLastName(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("lastName", "")
}

fun getName(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("name", "")
}

fun getRol(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("rol", "")
}

fun getToken(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("token", "")
}

fun getUrlSchool(context: Context?): String {
    val data = "https://google.com/"
    if (context == null) {
        return data
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return data
    }
    // The stored value is trimmed through CommonUtils.getTrimmedPref with the same default.
    val value = if ((preferences.getString("urlSchool", "https://google.com/") != null)) {
        CommonUtils.getTrimmedPref(
            preferences,
            "urlSchool",
            "https://google.com/"
        )
    } else data
    return if (value.length > 1) {
        if (!CommonUtils.endsWithIgnoreCase(value, 1, "/")) {
            "$value/"
        } else {
            value
        }
    } else {
        data
    }
}

/**
 * Same steps as getUrlSchool but reads the "urlSchool2" key.
 */
fun getUrlSchool2(context: Context?): String {
    val data = "https://google.com/"
    if (context == null) {
        return data
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return data
    }
    val value = if ((preferences.getString("urlSchool2", "https://google.com/") != null)) {
        CommonUtils.getTrimmedPref(
            preferences,
            "urlSchool2",
            "https://google.com/"
        )
    } else data
    return if (value.length > 1) {
        if (!CommonUtils.endsWithIgnoreCase(value, 1, "/")) {
            "$value/"
        } else {
            value
        }
    } else {
        data
    }
}

fun getUser(context: Context?): String? {
    if (context == null) {
        return ""
    }
    val preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
    if (preferences == null) {
        return ""
    }
    return preferences.getString("user", "")
}

/**
 * Unlike hashShorts, bytes are not masked, so a negative byte is sign-extended and flips the high
 * bits of the running value; [-1] gives 2 * 257 xor -1 = -515.
 */
fun hashBytes(arr: ByteArray?): Int {
    if (arr == null) {
        return 0
    }
    var i = arr.size + 1
    for (v in arr.indices.reversed()) {
        i = i * 257 xor arr[v].toInt()
    }
    return i
}

/**
 * Same fold as hashBytes over full int values; null gives 0 and an empty array gives 1.
 */
fun hashInts(arr: IntArray?): Int {
    if (arr == null) {
        return 0
    }
    var i = arr.size + 1
    for (v in arr.indices.reversed()) {
        i = i * 257 xor arr[v]
    }
    return i
}
