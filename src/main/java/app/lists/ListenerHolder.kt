package app.lists

/** A list adapter or holder that carries the listener its rows report clicks to. */
interface ListenerHolder {
    val listener: Any?
}
