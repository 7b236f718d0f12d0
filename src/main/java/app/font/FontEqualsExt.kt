package app.font

/** [IntEquals.intsEqual] as an extension, for Kotlin callers (a font style compared). */
internal fun Int.intsEqual(other: Int): Boolean = IntEquals.intsEqual(this, other)

/** [FontWeightEquals.weightsEqual] as an extension, for Kotlin callers (a font synthesis compared). */
internal fun Int.weightsEqual(other: Int): Boolean = FontWeightEquals.weightsEqual(this, other)
