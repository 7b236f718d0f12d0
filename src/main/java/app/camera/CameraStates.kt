package app.camera

/**
 * The states of a camera, in order: initialized, pending open, opening, opened, configured,
 * closing, reopening, releasing, released. A state is its index (or an enum of the same order).
 */
object CameraStates {
    private val NAMES = arrayOf(
        "INITIALIZED", "PENDING_OPEN", "OPENING", "OPENED", "CONFIGURED", "CLOSING", "REOPENING", "RELEASING", "RELEASED"
    )

    @JvmStatic
    fun indexOf(state: Any?): Int = when (state) {
        is Int -> state
        is Enum<*> -> state.ordinal
        else -> -1
    }

    @JvmStatic
    fun ordinalOf(state: Any?): Int = indexOf(state)

    @JvmStatic
    fun describe(state: Any?): String = NAMES.getOrNull(indexOf(state)) ?: state.toString()
}
