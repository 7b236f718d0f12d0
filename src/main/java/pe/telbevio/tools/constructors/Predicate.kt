/*
 * Scans a collection in iteration order with an IPredicate, returning the first match, that match
 * or a fallback, or all matches.
 */
package pe.telbevio.tools.constructors

class Predicate constructor() {
    companion object{

        var predicateParams : Any? = null

        fun<T> select(target: Collection<T>, predicate: IPredicate<T>): T?{
            for (i in target){
                if (predicate.apply(i)){
                    return i
                }
            }
            return null
        }

        /**
         * Returns t instead of null when nothing matches.
         */
        fun<T> select(target: Collection<T>, predicate: IPredicate<T>, t: T?): T? {
            var rt : T? = t
            for (i in target){
                if (predicate.apply(i)){
                    rt = i
                    break
                }
            }
            return rt
        }

        /**
         * Always a new ArrayList, empty on no match, keeping target's order and duplicates.
         */
        fun<T> filter(target: Collection<T>, predicate: IPredicate<T> ) : Collection<T> {
            val result = ArrayList<T>()
            for (i in target){
                if (predicate.apply(i))
                    result.add(i)
            }
            return result
        }
    }
}
