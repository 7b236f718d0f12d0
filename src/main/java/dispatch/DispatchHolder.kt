package dispatch

/** Holds whether a dispatcher is still active; a task posted to it runs its first runnable while [active]. */
class DispatchHolder(@JvmField var active: Boolean)
