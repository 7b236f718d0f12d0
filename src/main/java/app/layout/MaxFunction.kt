/*
 * Function reference to Math.max over two Ints, shared as MAX_INSTANCE. invoke casts both
 * arguments to Int, so any other type throws ClassCastException.
 */
package app.layout

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.max

class MaxFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? =
        max(a as Int, b as Int)

    companion object {
        @JvmField
        val MAX_INSTANCE = MaxFunction(2, Math::class.java, "max", "max(II)I", 1)
    }
}
