/*
 * Builds a SemaphoreSegment from an id and its predecessor, passing 0 as the third argument.
 */
package app.semaphore

object SemaphoreSegmentFactoryAlt : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
