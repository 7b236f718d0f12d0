package dispatch

/** A source of events that keeps the handlers attached to it. */
interface EventTarget {
    /** Adds handler to the ones that get events. */
    fun attach(handler: EventHandler)

    /** Removes handler from the ones that get events. */
    fun detach(handler: EventHandler)

    /** Makes handler the only one that gets events. */
    fun replace(handler: EventHandler)

    /** Removes every handler. */
    fun clear()

    /** Goes back to the handlers it started with. */
    fun reset()
}
