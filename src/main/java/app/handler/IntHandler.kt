package app.handler

/** Handles an int value (a selection, a count) and gives back the result of handling it. */
fun interface IntHandler {
    fun handle(value: Int): Any?
}
