package app.events

import app.callback.LatestEvent

/** The home's event lists: today's events and the next ones. */
data class LatestEventsConfig(
    var eventsToday: List<LatestEvent>,
    var nextEvents: List<LatestEvent>
)
