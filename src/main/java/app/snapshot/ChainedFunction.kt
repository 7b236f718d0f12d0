package app.snapshot

/**
 * With [kind] 0 the argument is taken as the invalid set of a new [Snapshot] that gets a fresh id
 * and [first] and [second] as its observers. Any other [kind] calls [first] and then [second]
 * with the argument.
 */
class ChainedFunction(
    @JvmField val first: ((Any) -> Unit)?,
    @JvmField val second: ((Any) -> Unit)?,
    @JvmField val kind: Int
) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        when (kind) {
            0 -> {
                val invalid = state as SnapshotState
                // The id is taken under lock so two snapshots never get the same id. The value
                // from before the increment is used.
                val newId = synchronized(lock) { nextSnapshotId++ }
                return Snapshot(newId, invalid, first, second)
            }
            1 -> {
                // Both observers must be non-null here, or this throws. Kind 1 acts the same as
                // any other non-zero kind.
                first!!(state)
                second!!(state)
                return Unit
            }
            else -> {
                first!!(state)
                second!!(state)
                return Unit
            }
        }
    }
}
