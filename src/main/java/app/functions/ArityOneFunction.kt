/*
 * Supplies two shared one-argument function objects, first and second, whose invoke branches on
 * variant.
 */
package app.functions

import urls.UrlBuilder
import kotlin.jvm.internal.Lambda

class ArityOneFunction(arity: Int, val variant: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    companion object {
        val first = ArityOneFunction(1, 0)
        val second = ArityOneFunction(1, 1)
    }

    /**
     * Variant 0 casts its argument to CalendarPickerDialog, and every other variant passes it to
     * UrlBuilder.check.
     */
    override operator fun invoke(p1: Any?): Any? = when (variant) {
        0 -> {
            val picker = p1 as CalendarPickerDialog
            throw NullPointerException()
        }
        else -> {
            UrlBuilder.check(p1)
            throw NullPointerException()
        }
    }
}
