package jobs

/** A request to run one piece of background work: the id of its work spec. */
class JobRequest(@JvmField val workSpecId: String)
