package compose

/**
 * A value looked up by the part of a UI tree that reads it; [defaultFactory] gives the value when
 * nothing provided one.
 */
abstract class CompositionLocal<T>(val defaultFactory: () -> Any?) {
    /** The value when no provider is present. */
    @Suppress("UNCHECKED_CAST")
    val defaultValue: T get() = defaultFactory() as T
}
