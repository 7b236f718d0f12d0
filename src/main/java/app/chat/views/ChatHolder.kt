package app.chat.views

/** A chat row holder carrying the callback its clicks report to. */
interface ChatHolder {
    val callback: Any?
}
