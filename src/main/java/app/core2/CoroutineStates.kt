package app.core2

/** States of a scoped coroutine's completion, and unwrapping of a completed state. */
object CoroutineStates {
    /** The completion is not decided yet (children still running). */
    @JvmField
    val UNDECIDED: Any = Symbol("UNDECIDED")

    /** A value wrapped so that it is not mistaken for a state marker. */
    class Boxed(@JvmField val value: Any?)

    /** The plain value of a completed state. */
    @JvmStatic
    fun unbox(state: Any?): Any? = if (state is Boxed) state.value else state

    private class Symbol(val name: String) {
        override fun toString(): String = name
    }
}
