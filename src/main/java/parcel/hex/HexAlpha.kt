package parcel.hex

/** Alpha bytes of a packed ARGB [HexId]; the default one (opaque) is left out of its text. */
enum class HexAlpha(val value: Int) {
    DEFAULT(0xFF)
}
