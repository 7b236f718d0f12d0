/*
 * Constrains work whose requiredNetworkType is 4 while the tracked network is disconnected or
 * roaming. Such work is therefore allowed only on a connected network that is not roaming. Its
 * limit code is 7.
 */
package work.constraints

import data.WorkSpec
import network.NetworkState
import trackers.ConstraintTracker
import work.Logger

/**
 * A [ConstraintController] for tracking [NetworkState].
 */
class NetworkNotRoamingController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {
    override val limit: Int = 7

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean = workSpec.constraints.requiredNetworkType == 4

    override fun matchesTrackerValue(value: NetworkState): Boolean = !value.isConnected || !value.isNotRoaming

    companion object {
        init { Logger.tagWithPrefix("NetworkNotRoamingCtrlr") }
    }
}
