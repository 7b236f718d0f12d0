/*
 * A pool that runs `acquire` and `tryPush` while holding one shared lock; `push` is not overridden
 * and takes no lock.
 */
package app.pool

class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {
    /** Lock guarding [acquire] and [tryPush]. */
    @JvmField
    val lock = Any()
    override fun acquire(): Any? = synchronized(lock) { super.acquire() }
    override fun tryPush(instance: Any): Boolean = synchronized(lock) {
        super.tryPush(instance)
    }
}
