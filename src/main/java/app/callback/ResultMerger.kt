package app.callback

import app.events.EventsChildren
import app.events.EventsConfig
import app.events.EventsParent
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * Joins the answers of an event's pickers into one [EventsConfig]: COMBINE pairs the relatives
 * with the family's children, SINGLE keeps only the relatives (no children list).
 */
object ResultMerger {
    @JvmField
    val COMBINE: BiFunction<Any, Any, EventsConfig> = BiFunction { parents, children ->
        @Suppress("UNCHECKED_CAST")
        EventsConfig(parents as List<EventsParent>, children as List<EventsChildren>)
    }

    @JvmField
    val SINGLE: Function<Any, EventsConfig> = Function { parents ->
        @Suppress("UNCHECKED_CAST")
        EventsConfig(parents as List<EventsParent>, ArrayList())
    }
}
