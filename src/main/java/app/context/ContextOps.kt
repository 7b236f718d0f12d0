/*
 * Implements the two-argument steps used by coroutine context folds and by list comparators. Kinds
 * 0, 1 and 9 to 14 are fold operations over context elements, and kinds 2 to 8 compare two items
 * of one model type. Callers pick the behaviour by passing a kind number to the constructor, and
 * the arguments are cast to match, so a mismatched kind throws ClassCastException.
 */
package app.context

import kotlinx.coroutines.ThreadContextElement
import app.data.model.StudentByRole
import app.data.model.UtilsAdmItem
import java.util.Locale
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import pe.telbevio.tools.constructors.debit.Debit

// Two-argument operations for context folds and list comparators, selected by kind.
class ContextOps(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // Builds the comma-separated text used by `CombinedContext.toString`; the first element is
        // written without a separator.
        0 -> {
            val acc = first as String
            val elem = second as CoroutineContext.Element
            if (acc.length == 0) elem.toString() else "$acc, $elem"
        }
        // This is the `plus` step: any entry with the new element's key is removed first, so the
        // new element replaces it.
        1 -> {
            val acc = first as CoroutineContext
            val elem = second as CoroutineContext.Element
            val left = acc.minusKey(elem.key)
            when {
                // When the accumulator held only the replaced key, the result is the new element
                // alone.
                left === EmptyContext -> elem
                else -> {
                    // The interceptor is kept as the outermost element.
                    val interceptor: ContinuationInterceptor? = left[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(elem, left)
                    } else {
                        // Example: with acc = (Interceptor, A) and elem = B, `left` is unchanged,
                        // `withoutInterceptor` is A, and the result is (Interceptor, (B, A)).
                        val withoutInterceptor = left.minusKey(ContinuationInterceptor)
                        when {
                            // When only the interceptor is left, the chain has just the
                            // interceptor and the new element.
                            withoutInterceptor === EmptyContext ->
                                CombinedContext(interceptor, elem)
                            else ->
                                CombinedContext(interceptor, CombinedContext(elem, withoutInterceptor))
                        }
                    }
                }
            }
        }
        // Sorts by `con` alphabetically, ignoring case and surrounding spaces; `Locale.ROOT` keeps
        // the lowercasing independent of the device language.
        2 -> {
            val currentEvent = first as UtilsAdmItem
            val previousEvent = second as UtilsAdmItem
            currentEvent.con.trim().lowercase(Locale.ROOT).compareTo(previousEvent.con.trim().lowercase(Locale.ROOT))
        }
        // Sorts by `ord` ascending. Kind 5 behaves identically.
        3 -> {
            val currentEvent = first as UtilsAdmItem
            val previousEvent = second as UtilsAdmItem
            currentEvent.ord.compareTo(previousEvent.ord)
        }
        // Sorts by `alu` alphabetically, ignoring case and surrounding spaces.
        4 -> {
            val firstStudent = first as StudentByRole
            val secondStudent = second as StudentByRole
            firstStudent.alu.trim().lowercase(Locale.ROOT).compareTo(secondStudent.alu.trim().lowercase(Locale.ROOT))
        }
        5 -> {
            val currentEvent = first as UtilsAdmItem
            val previousEvent = second as UtilsAdmItem
            currentEvent.ord.compareTo(previousEvent.ord)
        }
        // The arguments are swapped, so longer strings sort first. For example, comparing "abc"
        // with "a" gives 1.compareTo(3) = -1, which places "abc" first.
        6 -> {
            val currentEvent = first as String
            val previousEvent = second as String
            previousEvent.length.compareTo(currentEvent.length)
        }
        // The arguments are swapped, so larger `imp` values sort first. Kind 8 behaves
        // identically.
        7 -> {
            val debit = first as Debit
            val otherDebit = second as Debit
            otherDebit.imp.compareTo(debit.imp)
        }
        8 -> {
            val debit = first as Debit
            val otherDebit = second as Debit
            otherDebit.imp.compareTo(debit.imp)
        }
        // Returns the accumulator unchanged.
        9 -> {
            val acc = first as Boolean
            val elem = second as CoroutineContext.Element
            acc
        }
        // Kinds 10 and 11 both add each element onto the accumulated context.
        10 -> {
            val acc = first as CoroutineContext
            val elem = second as CoroutineContext.Element
            acc.plus(elem)
        }
        11 -> {
            val acc = first as CoroutineContext
            val elem = second as CoroutineContext.Element
            acc.plus(elem)
        }
        // When folded from 0, this counts the elements.
        12 -> {
            val at = first as Int
            val elem = second as CoroutineContext.Element
            at + 1
        }
        // Folded from 0, the result is 0 when there is no ThreadContextElement and that element
        // itself when there is exactly one. When there are more, the count is returned: the second
        // one turns the element accumulator into 1 + 1 = 2.
        13 -> {
            val taken = (first as? Int) ?: 1
            val elem = second as CoroutineContext.Element
            if (elem is ThreadContextElement<*>) {
                if (taken == 0) elem else taken + 1
            } else first
        }
        // Folded from null, the result is the first ThreadContextElement found, and later ones are
        // ignored.
        14 -> {
            val found = first as ThreadContextElement<*>?
            val elem = second as CoroutineContext.Element
            found ?: elem as? ThreadContextElement<*>
        }
        else -> {
            val state = first
            val elem = second as CoroutineContext.Element
            state
        }
    }
}
