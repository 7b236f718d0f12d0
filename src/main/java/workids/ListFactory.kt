package workids

/** Ids of background work: [idOf] gives the id of a work spec (a WorkId or any value named by its text). */
object ListFactory {

    /** The id of one piece of background work. */
    data class WorkId(@JvmField val workSpecId: String)

    @JvmStatic
    fun idOf(spec: Any): WorkId = spec as? WorkId ?: WorkId(spec.toString())
}
