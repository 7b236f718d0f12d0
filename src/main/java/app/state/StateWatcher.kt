package app.state

/** Watches a controller's state. */
class StateWatcher(@JvmField val controller: StateController)
