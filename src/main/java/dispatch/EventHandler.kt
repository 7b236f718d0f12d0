package dispatch

/** Something that receives events from an EventTarget it is attached to. */
interface EventHandler {
    fun onEvent(event: Any?)
}
