package app.listeners

import app.inject.Service2

/** Hears that an optional component became available. */
fun interface ValueListener {
    fun register(provider: Service2)
}
