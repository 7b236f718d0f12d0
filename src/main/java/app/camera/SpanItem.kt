package app.camera

/** A full-span item of a staggered grid, at an adapter position (a). */
class SpanItem(@JvmField var a: Int)
