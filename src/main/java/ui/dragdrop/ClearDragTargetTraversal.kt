/*
 * This traversal callback clears a node's child while its a.m holds and skips that node's subtree
 * otherwise.
 */
package ui.dragdrop

import L0.j0_2

class ClearDragTargetTraversal : (DragTargetNode) -> j0_2 {
    override fun invoke(node: DragTargetNode): j0_2 {
        return if (node.a.m) {
            node.child = null
            j0_2.ContinueTraversal
        } else {
            j0_2.SkipSubtreeAndContinueTraversal
        }
    }
}
