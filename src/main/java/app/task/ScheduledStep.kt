package app.task

/** One step of a scheduled job. */
fun interface ScheduledStep {
    fun runStep()
}
