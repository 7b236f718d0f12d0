package app.core2

/** A coroutine's result when it ended with exception; handled says whether it was handled. */
class Failure(@JvmField val handled: Boolean, @JvmField val exception: Throwable) {
    override fun toString(): String = "Failure($exception)"
}
