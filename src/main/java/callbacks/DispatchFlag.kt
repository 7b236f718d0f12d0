package callbacks

/** A switch read when a dispatched task runs: while [active] the first runnable runs, otherwise the second. */
class DispatchFlag(@JvmField var active: Boolean)
