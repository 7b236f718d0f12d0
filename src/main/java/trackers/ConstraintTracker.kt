package trackers

import android.content.Context
import work.Logger

/** The log tag of the constraint trackers. */
val TAG: String = Logger.tagWithPrefix("ConstraintTracker")

/**
 * Tracks one device condition (battery, storage, network) while it has listeners: [readState]
 * reads it, [startTracking]/[stopTracking] register for its changes, [currentState] is the last
 * value read and [updateState] tells the listeners of a change. Callers hold [lock] while they
 * change [listeners].
 */
abstract class ConstraintTracker<T>(context: Context) {
    protected val appContext: Context = context.applicationContext

    val lock = Any()

    val listeners = LinkedHashSet<ConstraintListener<T>>()

    private var state: Any? = null

    @Suppress("UNCHECKED_CAST")
    var currentState: T
        get() = state as T
        set(value) {
            state = value
        }

    /** A tracked change: the new value is kept and, when it differs, every listener is told. */
    fun updateState(value: T) {
        synchronized(lock) {
            if (state == value) return
            state = value
            for (listener in listeners.toList()) {
                listener.onConstraintChanged(value)
            }
        }
    }

    abstract fun readState(): T

    abstract fun startTracking()

    abstract fun stopTracking()
}
