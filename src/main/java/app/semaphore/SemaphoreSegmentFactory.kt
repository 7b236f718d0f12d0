/*
 * Function object that builds each SemaphoreSegment from an id and its predecessor, always passing
 * 0 as the third argument.
 */
package app.semaphore

object SemaphoreSegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
