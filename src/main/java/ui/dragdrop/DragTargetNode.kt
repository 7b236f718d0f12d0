/*
 * This node forwards drag events down a chain of child nodes. updateDragTarget finds which
 * descendant lies under the event point. It sends a move to a newly entered target and an exit to
 * the target it left, and each level recurses to track its own child. The enter, move and drop
 * calls only pass events to the current child, so they reach nothing until updateDragTarget has
 * set one.
 */
package ui.dragdrop

import H.h_2
import L0.j0_2
import L0.y_2
import M0.l0_2
import M0.s_2
import S2.t
import android.view.DragEvent
import app.dispatch5.n_2

class DragTargetNode : r0.e_2(), L0.e_2 {
    var child: DragTargetNode? = null

    // Key under which drag targets find each other while traversing the node tree.
    fun traversalKey(): Any {
        return DragTraversalKey
    }

    /**
     * Returns false when no child is set.
     */
    fun dragEntered(dragEvent: n_2): Boolean {
        return child?.dragEntered(dragEvent) ?: false
    }

    fun dragMoved(dragEvent: n_2) {
        child?.dragMoved(dragEvent)
    }

    /**
     * The child is cleared after the exit is forwarded, so the next update starts with no target.
     */
    fun dragExited(dragEvent: n_2) {
        child?.dragExited(dragEvent)
        child = null
    }


    fun updateDragTarget(dragEvent: n_2) {
        val localChild: DragTargetNode? = child

        // Keep the current child while the event is still over it; otherwise search the attached descendants.
        val newChild: DragTargetNode? = when {
            // If h_2.c still matches the current child against the event's x and y, that child is
            // kept and no search runs.
            localChild != null && (dragEvent.b as DragEvent).let { event ->
                h_2.c(localChild, t.a(event.x, event.y))
            } -> {
                localChild
            }

            // The descendant search runs only when a.m holds; otherwise the new child is null.
            a.m -> {
                var result: DragTargetNode? = null

                // Stops at the first descendant that is registered with the owner's drag-and-drop
                // manager and also matches the event point.
                y_2.q(this) {
                    val owner = y_2.o(this) as s_2
                    if ((owner.dragAndDropManager as l0_2).b.contains(it) &&
                        (dragEvent.b as DragEvent).let { event ->
                            h_2.c(it, t.a(event.x, event.y))
                        }
                    ) {
                        result = it
                        return@q j0_2.CancelTraversal
                    }
                    j0_2.ContinueTraversal
                }
                result
            }

            else -> {
                null
            }
        }

        when {
            // A newly entered target gets a move, then resolves its own child.
            newChild != null && localChild == null -> {
                newChild.dragMoved(dragEvent)
                newChild.updateDragTarget(dragEvent)
            }

            // The pointer left the old target and no other matched, so only the old target gets an
            // exit.
            newChild == null && localChild != null -> {
                localChild.dragExited(dragEvent)
            }

            // The target changed: the new target is updated before the old one gets its exit.
            newChild != localChild -> {
                newChild?.run {
                    dragMoved(dragEvent)
                    updateDragTarget(dragEvent)
                }
                localChild?.run {
                    dragExited(dragEvent)
                }
            }

            // The target is unchanged, so it recurses to keep that target's own child current.
            newChild != null -> {
                newChild.updateDragTarget(dragEvent)
            }
        }
        // If both are null, no branch above runs and child stays null.
        child = newChild
    }

    fun dragDropped(dragEvent: n_2) {
        child?.dragDropped(dragEvent)
    }

    /**
     * Calling y() drops the current child.
     */
    override fun y() {
        child = null
    }
}
