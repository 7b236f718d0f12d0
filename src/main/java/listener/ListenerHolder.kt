package listener

/** A listener and the dispatcher its calls are run on. */
class ListenerHolder(@JvmField val listener: Any?, @JvmField val dispatcher: Any)
