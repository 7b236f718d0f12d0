/*
 * Builds a LatestEventsConfig from event lists. apply takes one list as today's events and leaves
 * the upcoming list empty, while combine fills both fields from its two arguments.
 */
package app.callback

import app.functions.Combiner
import app.functions.PairMerger
import app.events.LatestEventsConfig
import java.util.ArrayList

class PairCombiner : Combiner, PairMerger {
    override fun apply(t: Any): Any {
        return LatestEventsConfig(
            eventsToday = t as List<LatestEvent>,
            nextEvents = ArrayList()
        )
    }

    /**
     * Argument order matters: today's events come first and the upcoming ones second.
     */
    override fun combine(today: Any, upcoming: Any): Any {
        return LatestEventsConfig(
            eventsToday = today as List<LatestEvent>,
            nextEvents = upcoming as List<LatestEvent>
        )
    }

    /**
     * Two separate shared instances, one for each role.
     */
    companion object{
        @JvmField
        val singleMapper: PairCombiner = PairCombiner()
        @JvmField
        val pairCombiner: PairCombiner = PairCombiner()
    }
}
