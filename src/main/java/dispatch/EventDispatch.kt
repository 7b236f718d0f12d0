package dispatch

/** One change to an EventTarget's handlers (attach, detach, replace, clear or reset). */
interface EventDispatch {
    fun dispatch(dispatcher: EventTarget, handler: EventHandler)
}
