package app.callback3

/** Receives the remote-config rollouts that are active. */
fun interface RolloutsSubscriber {
    fun onRolloutsState(state: Any?)
}
