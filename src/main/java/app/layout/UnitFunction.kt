/*
 * One-argument lambda that ignores its input and returns Unit; the two shared instances differ
 * only in kind.
 */
package app.layout

import kotlin.jvm.internal.Lambda

class UnitFunction(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return Unit
    }

    companion object {
        @JvmField
        val graphicsNoOp = UnitFunction(1, 0)

        @JvmField
        val layoutNoOp = UnitFunction(1, 1)
    }
}
