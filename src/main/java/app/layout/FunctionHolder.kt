/*
 * Keeps a two-argument function; the cast throws unless the function is a FunctionReferenceImpl.
 */
package app.layout

import kotlin.jvm.internal.FunctionReferenceImpl

class FunctionHolder(
    function: (Any?, Any?) -> Any?,
) {
    @JvmField
    val function: FunctionReferenceImpl = function as FunctionReferenceImpl
}
