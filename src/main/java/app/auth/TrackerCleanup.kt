package app.auth

import app.tasks.PendingFuture

/**
 * Runs when a tracked request's completion is done. Kind 0: the completion is taken off the
 * monitor's list of pending requests.
 */
class TrackerCleanup(
    val monitor: MultiHandler,
    val tracker: CaptureTracker,
    val completion: PendingFuture<*>,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                (monitor.target as MutableList<PendingFuture<*>>).remove(completion)
            }
        }
    }
}
