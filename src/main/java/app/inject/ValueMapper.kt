package app.inject

/** Turns one value into another (for example an event into the bytes sent for it). */
fun interface ValueMapper {
    fun apply(o: Any): Any
}
