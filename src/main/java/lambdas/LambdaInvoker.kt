/*
 * Wraps a one-argument function as a no-argument lambda that passes the ref's element as it stands
 * when invoke runs.
 */
package lambdas

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class LambdaInvoker(
    private val function: (Any?) -> Unit,
    private val value: Ref.ObjectRef<Any?>,
    private val mode: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = function(value.element)
}
