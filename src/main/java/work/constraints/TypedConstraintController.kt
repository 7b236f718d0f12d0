/*
 * Picks both checks from a type code: 0 charging, 1 battery not low, 2 validated network, 3
 * unmetered network, and any other storage not low. Each boolean type is constrained while its
 * tracked signal is false. The network types are constrained while disconnected or lacking their
 * required property.
 */
package work.constraints

import android.os.Build
import data.WorkSpec
import network.NetworkState
import trackers.BatteryTracker
import trackers.ConstraintTracker

/**
 * A [ConstraintController] whose checks are chosen by [type]; types 2 and 3
 * track a [NetworkState], the others a boolean signal.
 */
class TypedConstraintController : ConstraintController<Any?> {
    val type: Int

    override val limit: Int

    @Suppress("UNCHECKED_CAST")
    constructor(tracker: ConstraintTracker<*>, type: Int) : super(tracker as ConstraintTracker<Any?>) {
        this.type = type
        // Types 2 and 3 report limit 7, type 4 reports 9 and any other type reports 6.
        limit = when (type) {
            2 -> 7
            3 -> 7
            4 -> 9
            else -> 6
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(tracker: BatteryTracker) : super(tracker as ConstraintTracker<Any?>) {
        this.type = 1
        limit = 5
    }

    override fun matchesWorkSpec(workSpec: WorkSpec) = when (type) {
        0 -> workSpec.constraints.requiresCharging
        1 -> workSpec.constraints.requiresBatteryNotLow
        2 -> workSpec.constraints.requiredNetworkType == 2
        3 -> {
            val networkType = workSpec.constraints.requiredNetworkType
            // Required network type 6 counts here only on API 30 (R) and above; type 3 matches on
            // any version.
            networkType == 3 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == 6
        }
        else -> workSpec.constraints.requiresStorageNotLow
    }

    override fun matchesTrackerValue(value: Any?) = when (type) {
        0 -> !(value as Boolean)
        1 -> !(value as Boolean)
        2 -> (value as NetworkState).let { !it.isConnected || !it.isValidated }
        3 -> (value as NetworkState).let { !it.isConnected || it.isMetered }
        else -> !(value as Boolean)
    }
}
