package app.listeners

import com.google.firebase.inject.Provider

/** Hears that an optional component became available. */
fun interface ValueListener {
    fun register(provider: Provider<*>)
}
