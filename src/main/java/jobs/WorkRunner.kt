package jobs

/** Runs one piece of background work; [spec] names the work it runs. */
class WorkRunner(@JvmField val spec: Any)
