package app.callback

import app.functions.Combiner
import app.functions.PairMerger
import app.events.LatestEventsConfig
import java.util.ArrayList

class PairCombiner : Combiner, PairMerger {
    /**
     * Single-source form: only today's events are known, so nextEvents starts empty.
     */
    override fun apply(t: Any): Any {
        return LatestEventsConfig(
            eventsToday = t as List<LatestEvent>,
            nextEvents = ArrayList()
        )
    }

    /**
     * Argument order matters: t1 is today's events and t2 is the upcoming ones.
     */
    override fun combine(t1: Any, t2: Any): Any {
        return LatestEventsConfig(
            eventsToday = t1 as List<LatestEvent>,
            nextEvents = t2 as List<LatestEvent>
        )
    }

    companion object{
        @JvmField
        val singleMapper: PairCombiner = PairCombiner()
        @JvmField
        val pairCombiner: PairCombiner = PairCombiner()
    }
}
