package jobs

import workids.ListFactory

/** Told when a piece of background work has run, and whether it must run again. */
fun interface ExecutedListener {
    fun onWorkExecuted(id: ListFactory.WorkId, reschedule: Boolean)
}
