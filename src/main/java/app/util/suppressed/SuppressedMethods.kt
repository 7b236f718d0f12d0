/*
 * Looks up Throwable's public addSuppressed method that takes one Throwable, by reflection, once,
 * when the object is first used. It exposes the result as a static field for Java callers, and the
 * field is null when no such method exists.
 */
package app.util.suppressed

import java.lang.reflect.Method

object SuppressedMethods {
    @Suppress("UNUSED_VARIABLE")
    @JvmField
    val addSuppressedMethod: Method?
    init {
        var methodsMayBeNull = Throwable::class.java.methods
        val methods = methodsMayBeNull!!
        val addSuppressed = methods.firstOrNull { method ->
            (
                method.name == "addSuppressed" &&
                        method.parameterTypes
                            .singleOrNull()
                            .let { it == Throwable::class.java }
                )
        }
        addSuppressedMethod = addSuppressed
        val getSuppressedMethod = methods.firstOrNull { method ->
            ( method.name == "getSuppressed"
                )
        }
    }
}
