package jobs

import app.core.Logger2
import app.dispatch3.MultiTypeDispatcher

/**
 * Keeps the runners of background work by work id: [startWork] registers a request (with the
 * extras its work runs with), a runner stays until its work has run, and [listeners] hear when a
 * run ends.
 */
class JobScheduler {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners: ArrayList<Any> = ArrayList()

    private val runners = HashMap<String, WorkRunner>()
    private val extras = HashMap<String, MultiTypeDispatcher>()

    fun findRunner(workSpecId: String): WorkRunner? = synchronized(lock) { runners[workSpecId] }

    fun removeRunner(workSpecId: String): WorkRunner? = synchronized(lock) {
        extras.remove(workSpecId)
        runners.remove(workSpecId)
    }

    /** Registers a runner for the request; false when work with that id is already running. */
    fun startWork(request: JobRequest, runtimeExtras: MultiTypeDispatcher): Boolean {
        synchronized(lock) {
            if (runners.containsKey(request.workSpecId)) {
                Logger2.get().debug(TAG, "Work ${request.workSpecId} is already enqueued")
                return false
            }
            runners[request.workSpecId] = WorkRunner(request.workSpecId)
            extras[request.workSpecId] = runtimeExtras
        }
        Logger2.get().debug(TAG, "$javaClass: processing ${request.workSpecId}")
        return true
    }

    companion object {
        const val TAG = "JobScheduler"
    }
}
