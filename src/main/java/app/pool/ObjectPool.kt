package app.pool

import app.pooled.PooledObject

/**
 * Fixed-capacity LIFO pool. Slots 0 until size hold pooled instances, and slots from size onward
 * are null.
 */
open class ObjectPool {
    @JvmField
    var size = 0

    @JvmField
    val items: Array<Any?>

    constructor(maxSize: Int) {
        // A zero or negative size is rejected, so items always has at least one slot.
        if (maxSize > 0) {
            items =
                arrayOfNulls<Any>(maxSize)
        } else {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    constructor() {
        // The no-argument form holds up to 256 instances.
        items = arrayOfNulls<Any>(256)
    }

    open fun acquire(): Any? {
        val count = size
        // An empty pool returns null instead of throwing.
        if (count > 0) {
            var instance: Any?
            var lastInstance = count - 1
            val items = items
            instance = items[lastInstance] as Any
            // Clearing the slot keeps the array from holding a reference to an instance that has
            // been handed out.
            items[lastInstance] = null
            size = lastInstance
            return instance
        }
        return null
    }

    /** Adds [instance] to the pool unless the pool is already full.  */
    fun push(instance: PooledObject) {
        var pos = size
        val items = items
        // When the pool is full, the instance is dropped with no signal to the caller. There is no
        // duplicate check here.
        if (pos < items.size) {
            items[pos] = instance
            pos++
            size = pos
        }
    }

    /**
     * Adds [instance] to the pool and returns true, or returns false if the pool is already full.
     * Throws [IllegalStateException] if [instance] is already in the pool.
     */
    open fun tryPush(instance: Any): Boolean {
        val count = size
        val items = items
        // The duplicate check uses identity, not equals, and scans every pooled slot. This makes
        // each push O(size).
        for (i in 0 until count) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        var pos = size
        if (pos < items.size) {
            items[pos] = instance
            pos++
            size = pos
            return true
        }
        return false
    }
}
