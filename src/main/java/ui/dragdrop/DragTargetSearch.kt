/*
 * This predicate for a node search rejects holder itself and throws IllegalStateException if it
 * reaches owner.d. Any other node is decided by payload.
 */
package ui.dragdrop

import androidx.compose.ui.focus.a_2
import w0.n_2

class DragTargetSearch(
    val holder: n_2,
    val owner: a_2,
    val payload: (n_2) -> Boolean
) : (n_2) -> Boolean {

    override fun invoke(node: n_2): Boolean {
        if (node == holder) {
            return false
        } else {
            check(node != owner.d) { "Focus search landed at the root." }

            return payload(node)
        }
    }
}
