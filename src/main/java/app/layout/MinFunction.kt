/*
 * Function reference to Math.min over two Ints, shared as MIN_INSTANCE. invoke casts both
 * arguments to Int, so any other type throws ClassCastException.
 */
package app.layout

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.min

class MinFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? =
        min(a as Int, b as Int)

    companion object {
        @JvmField
        val MIN_INSTANCE = MinFunction(2, Math::class.java, "min", "min(II)I", 1)
    }
}
