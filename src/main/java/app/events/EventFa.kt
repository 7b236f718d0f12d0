package app.events

/** An event the family or student can get a QR pass for: the same record as [EventsFA]. */
typealias EventFa = EventsFA
