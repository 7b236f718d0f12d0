/*
 * Constrains work whose requiredNetworkType is 5 while the tracked network is disconnected or not
 * metered. Such work is therefore allowed only on a connected, metered network. Its limit code is
 * 7.
 */
package work.constraints

import data.WorkSpec
import network.NetworkState
import trackers.ConstraintTracker
import work.Logger

/**
 * A [ConstraintController] for tracking [NetworkState].
 */
class NetworkMeteredController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {
    override val limit: Int = 7

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean = workSpec.constraints.requiredNetworkType == 5

    override fun matchesTrackerValue(value: NetworkState): Boolean = !value.isConnected || !value.isMetered

    companion object {
        init { Logger.tagWithPrefix("NetworkMeteredCtrlr") }
    }
}
