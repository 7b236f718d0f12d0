package app.comparators

/**
 * A Comparator over a two-argument function that returns the comparison as a number (negative,
 * zero or positive); kind tells which ordering the function implements.
 */
class ComparatorWrapper(private val compareFn: (Any?, Any?) -> Any?, val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (compareFn(a, b) as Number).toInt()
}
