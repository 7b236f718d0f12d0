/*
 * Wraps either a ScannerFragment or its own LinkedHashMap, chosen by constructor. With a fragment,
 * onChange writes the tit field of a SchoolHeader into a TextView; with the map, putValues copies
 * entries after checking their runtime types. Calling a method meant for the other form fails its
 * cast with ClassCastException.
 */
package app.library.forms

import android.widget.TextView
import listeners.FileChangeListener
import pe.telbevio.modules.http.request.config.SchoolHeader

class RequestConfigCallback private constructor(val target: Any) :
    FileChangeListener {

    constructor(e: ScannerFragment) : this(e as Any)

    constructor() : this(LinkedHashMap<String, Any?>())

    private val e: ScannerFragment
        get() = target as ScannerFragment

    /**
     * Both casts throw if the arguments have other types; null is accepted for each.
     */
    override fun onResult(result: Any?, extra: Any?) = onChange(result as SchoolHeader?, extra as String?)

    fun onChange(header: SchoolHeader?, extra: String?) {
        // The view is looked up by a fixed numeric id in the fragment's activity; a null header
        // clears the text.
        e.requireActivity().findViewById<TextView>(2131364113).text = header?.tit
    }

    override fun onError(e: Throwable) {

    }

    // Stores supported values as they are and boxes primitive arrays; other types are rejected
    fun putValues(values: HashMap<String, Any?>) {
        // Works only on an instance built with the no-argument constructor; the map keeps
        // insertion order.
        @Suppress("UNCHECKED_CAST")
        val map = target as MutableMap<String, Any?>
        values.forEach { entry ->
            val pair = entry

            // Null values are stored as null, and the key is kept.
            if (pair.value == null) {
                map.put(pair.key, null)
            } else {
                // Exact runtime classes are compared, so Short, Char, collections and any other
                // type fall through to the exception branch.
                val valueClass = pair.value!!::class
                if (valueClass == Boolean::class ||
                    valueClass == Byte::class ||
                    valueClass == Int::class ||
                    valueClass == Long::class ||
                    valueClass == Float::class ||
                    valueClass == Double::class ||
                    valueClass == String::class
                ) {
                    map.put(pair.key, pair.value)
                } else if (valueClass == Array<Boolean>::class) {
                    map.put(pair.key, pair.value)
                } else if (valueClass == Array<Byte>::class) {
                    map.put(pair.key, pair.value)
                } else if (valueClass == Array<Int>::class) {
                    map.put(pair.key, pair.value)
                } else if (valueClass == Array<Float>::class) {
                    map.put(pair.key, pair.value)
                } else if (valueClass == Array<Double>::class) {
                    map.put(pair.key, pair.value)
                } else if (valueClass == Array<Long>::class) {
                    map.put(pair.key, pair.value)
                } else if (valueClass == Array<String>::class) {
                    map.put(pair.key, pair.value)
                } else if (valueClass == BooleanArray::class) {
                    // Primitive arrays are boxed into object arrays, e.g. intArrayOf(1, 2) is
                    // stored as an Array<Int> holding 1 and 2.
                    map.put(pair.key, (pair.value as BooleanArray).toTypedArray())
                } else if (valueClass == ByteArray::class) {
                    map.put(pair.key, (pair.value as ByteArray).toTypedArray())
                } else if (valueClass == IntArray::class) {
                    map.put(pair.key, (pair.value as IntArray).toTypedArray())
                } else if (valueClass == LongArray::class) {
                    map.put(pair.key, (pair.value as LongArray).toTypedArray())
                } else if (valueClass == FloatArray::class) {
                    map.put(pair.key, (pair.value as FloatArray).toTypedArray())
                } else if (valueClass == DoubleArray::class) {
                    map.put(pair.key, (pair.value as DoubleArray).toTypedArray())
                } else {
                    // Entries processed before the failing one stay in the map, and HashMap
                    // iteration order decides which those are.
                    throw IllegalArgumentException("Key ${pair.key} has invalid type $valueClass")
                }
            }
        }
    }
}
