package app.util5

/** Response header values by lower-case name, in arrival order. */
class Headers2(@JvmField val map: Map<String, List<String>>)
