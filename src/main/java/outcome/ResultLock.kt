package outcome

/**
 * Font requests waiting on the same key: [results] maps the request key to the listeners to tell
 * when it completes; guarded by [lock].
 */
object ResultLock {
    @JvmField
    val lock = Any()

    @JvmField
    val results = HashMap<String, ArrayList<*>>()
}
