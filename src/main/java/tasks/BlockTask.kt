package tasks

/** A block of work run once on a background thread (its result is ignored by the runner). */
fun interface BlockTask {
    fun invoke(): Any?
}
