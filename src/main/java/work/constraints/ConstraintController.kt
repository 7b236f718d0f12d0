package work.constraints

import data.WorkSpec
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import trackers.ConstraintListener
import trackers.ConstraintTracker
import trackers.TAG
import work.Constraints
import work.Logger

/**
 * Base class for constraint controllers that listen to [ConstraintTracker] state updates
 * and determine if [WorkSpec]s are constrained or not.
 *
 * @param T The constraint type being tracked by the [ConstraintTracker].
 */
abstract class ConstraintController<T>(val tracker: ConstraintTracker<T>) : WorkConstraint {
    /**
     * @return the code that identifies this constraint.
     */
    abstract val limit: Int

    /**
     * @param value The value of the constraint signal that is tracked by the
     * [ConstraintTracker].
     * @return `true` if this signal means that the constraint is not met.
     */
    abstract fun matchesTrackerValue(value: T): Boolean

    /**
     * Each collector registers its own listener and gets true while the constraint is met, false
     * while it is not, because the tracker value is negated.
     */
    final override fun registerStateProvider(constraints: Constraints) = callbackFlow<Any> {
        val listener = object : ConstraintListener<T> {
            override fun onConstraintChanged(newValue: T) {
                // Notify the callback that either the constraints are met or not
                // met.
                trySend(!matchesTrackerValue(newValue))
            }
        }
        // The lock makes adding a listener, starting the tracker and pushing the first value
        // atomic with removals from other collectors.
        synchronized(tracker.lock) {
            if (tracker.listeners.add(listener)) {
                // Only the first listener reads the state and starts tracking; later listeners
                // reuse the cached currentState.
                if (tracker.listeners.size == 1) {
                    tracker.currentState = tracker.readState()
                    Logger.get().debug(TAG, "${tracker::class.java.getSimpleName()}: initial state = ${tracker.currentState}")
                    tracker.startTracking()
                }
                // Push the initial signal state to constrain the
                // WorkSpecs.
                listener.onConstraintChanged(tracker.currentState)
            }
        }
        // Suspends until the collector cancels; removing the last listener stops the tracker, so
        // it runs only while someone collects.
        awaitClose {
            synchronized(tracker.lock) {
                if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
        }
    }

    /**
     * Determines if a [WorkSpec] should be constrained.
     *
     * @param workSpec The [WorkSpec] to test
     * @return `true` if the [WorkSpec] is constrained
     */
    final override fun isConstrained(workSpec: WorkSpec): Boolean {
        // Reads the state directly instead of currentState, so it works even when no listener has
        // started tracking.
        return matchesWorkSpec(workSpec) && matchesTrackerValue(tracker.readState())
    }
}
