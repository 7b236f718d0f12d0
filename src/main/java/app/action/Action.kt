package app.action

/** A deferred piece of work posted to run later. */
fun interface Action {
    fun invoke()
}
