package compose

/** A [CompositionLocal] whose value is not expected to change once provided. */
class StaticCompositionLocal<T>(defaultFactory: () -> Any?) : CompositionLocal<T>(defaultFactory)
