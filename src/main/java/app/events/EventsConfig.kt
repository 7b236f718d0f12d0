/*
 * Holder that pairs EventsParent entries with EventsChildren entries and has no JSON mapping.
 */
package app.events

data class EventsConfig(
    var parents: List<EventsParent>,
    var children: List<EventsChildren>
)
