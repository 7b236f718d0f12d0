package futures

import java.util.concurrent.Future

/** A future whose result is read through [delegate] once it is done. */
class SafeFuture(@JvmField val delegate: Future<*>)
