package app.chat.views

/** A contact row holder carrying the callback its clicks report to. */
interface ContactHolder {
    val callback: Any?
}
