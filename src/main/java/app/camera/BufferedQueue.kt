package app.camera

/** Collects items and hands them over in batches; handle gets each batch. */
abstract class BufferedQueue {
    @JvmField val lock = Any()
    @JvmField val pending: MutableList<Any?> = ArrayList()

    abstract fun handle(batch: List<Any?>)
}
