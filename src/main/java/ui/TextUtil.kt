package ui

/**
 * Merged no-argument function; the kind picks what it gives. Kind 1: the default of the lifecycle
 * owner local, which fails: no lifecycle owner was provided.
 */
class TextUtil(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        else -> throw IllegalStateException("TextUtil kind $kind does not handle invoke")
    }
}
