package app.inject

/** Supplies a component once it is available. */
fun interface Service2 {
    fun get(): Any
}
