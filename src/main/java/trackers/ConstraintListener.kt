package trackers

/** Told each new value of a tracked constraint. */
fun interface ConstraintListener<T> {
    fun onConstraintChanged(newValue: T)
}
