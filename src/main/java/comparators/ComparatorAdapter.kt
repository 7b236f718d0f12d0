package comparators

/** Orders items by the value [selector] picks from each (nulls first). The kind tells the callers apart. */
class ComparatorAdapter(val selector: (Any?) -> Comparable<*>?, val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        val x = selector(a) as Comparable<Any>?
        val y = selector(b) as Comparable<Any>?
        return when {
            x === y -> 0
            x == null -> -1
            y == null -> 1
            else -> x.compareTo(y)
        }
    }
}
