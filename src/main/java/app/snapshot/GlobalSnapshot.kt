/*
 * Represents the global snapshot, whose write observer is chosen under the lock from
 * globalWriteObservers. Nested and mutable snapshots come from registerGlobalWriteObserver, and
 * applying this snapshot directly raises an error.
 */
package app.snapshot

import app.functions.IndexedFunction

/**
 * The global snapshot.
 */

class GlobalSnapshot internal constructor(
    id: Int,
    invalid: SnapshotState
) : Snapshot(
    id,
    invalid,
    null,
    synchronized(lock) {
        val observers = globalWriteObservers
        // A single global write observer is used as it is, otherwise they are combined into one.
        observers.singleOrNull() ?: IndexedFunction(observers, 22)
    }
) {

    // ChainedFunction with kind 0 turns the invalid set it receives into a new Snapshot with a
    // fresh id and these two observers.
    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?, writeObserver: ((Any) -> Unit)?) =
        registerGlobalWriteObserver(
            IndexedFunction(
                ChainedFunction(
                    readObserver,
                    writeObserver,
                    0
                )
            )
        ) as Snapshot

    override fun dispose() {
        synchronized(lock) {
            // A negative id marks the snapshot as disposed, so repeated calls release the id only
            // once.
            if (id >= 0) {
                releaseSnapshotId(id)
                id = -1
            }
        }
    }

    override fun reportReadOnlyWrite() = reportReadonlySnapshotWrite()

    override fun reportInvalidApply() = reportReadonlySnapshotWrite()

    override fun notifyApplied() = notifyAppliedSnapshots()

    override fun takeMutable(readObserver: ((Any) -> Unit)?) =
        registerGlobalWriteObserver(IndexedFunction(IndexedFunction(readObserver, 23))) as MutableSnapshot

    override fun apply(): ReadonlySnapshot =
        error("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot")
}
