package app.events

/** A child (or relative) who can attend an event: the same record as [EventsChildren]. */
typealias EventChild = EventsChildren
