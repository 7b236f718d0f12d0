package app.tasks

/** Receives each new value of an observed source. */
fun interface ResultSink {
    fun deliver(value: Any?)
}
