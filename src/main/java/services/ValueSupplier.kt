package services

import android.os.SystemClock

/**
 * A supplier of one value. kind 4 is the monotonic clock of the event transport (milliseconds
 * since boot); a supplier made from a value gives that value.
 */
class ValueSupplier private constructor(@JvmField val kind: Int, private val value: Any?) {

    constructor(kind: Int) : this(kind, null)

    constructor(value: Any?, kind: Int) : this(kind, value)

    fun get(): Any? = when (kind) {
        4 -> SystemClock.elapsedRealtime()
        else -> value
    }

    /** The clock reading, for kind 4. */
    fun getTime(): Long = SystemClock.elapsedRealtime()
}
