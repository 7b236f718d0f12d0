/*
 * Visits a semantics tree depth-first from the root's children, holding the pending nodes in a
 * NodeStack instead of recursing. A scrollable node that carries ScrollTarget, or whose rounded
 * bounds in the root are empty, is dropped along with its whole subtree. Every other node has its
 * children pushed. The walk ends when the stack is empty, and then the candidate array is sorted.
 */
package app.functions;

import android.view.ScrollCaptureTarget;
import android.view.View;

import app.context.CoroutineContext;

import app.semantics.ColorItem;
import app.semantics.CompetenceSwipeAction;
import app.semantics.SemanticsActions;
import app.semantics.SemanticsProperties;

import app.dispatch3.ListDataSource;

import app.geometry.Rect;

import app.layout.NodeCoordinator;

import app.scroll.QualifyClickListener;

import app.collections.NodeStack;

import app.lambda.Block;
import kotlin.jvm.functions.Function1;

import app.compare.ComparatorWrapper;

import app.list.ListFactory;

import app.state.Asserts;
import app.state.EqualityPolicy;
import app.state.StateHolder;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;

// Walks the semantics tree below the root, descending into nodes with non-empty bounds.
public final class ScrollTargetFinder {
    public final StateHolder visibleState = Asserts.createState(Boolean.FALSE, EqualityPolicy.NEVER_EQUAL);

    public final void collectTargets(View view, CompetenceSwipeAction root, CoroutineContext coroutineContext, Consumer<ScrollCaptureTarget> consumer) {
        CalendarPickerDialog[] availableTargets = new CalendarPickerDialog[16];
        ColorItem rootNode = root.getRoot();

        // The stack of nodes still to visit, backed at the start by a 16-element array.
        NodeStack pendingChildren = new NodeStack(new ColorItem[16]);
        List children = rootNode.getChildren(false, false);

        traversal:
        while (true) {
            // Children are appended at the end and popped from size - 1. So if a node's children
            // [A, B, C] are pushed, C and its whole subtree are visited before B.
            pendingChildren.addAll(pendingChildren.size, children);
            while (pendingChildren.isNotEmpty()) {
                ColorItem currentNode = (ColorItem) pendingChildren.removeAt(pendingChildren.size - 1);

                if (QualifyClickListener.isScrollable(currentNode)) {
                    LinkedHashMap config = currentNode.config.map;
                    if (config.containsKey(SemanticsProperties.ScrollTarget)) {
                        continue;
                    }
                    NodeCoordinator coordinator = currentNode.getCoordinator();
                    // If fail returns instead of throwing, throw null raises a
                    // NullPointerException, so the code below never sees a null coordinator.
                    if (coordinator == null) {
                        ListFactory.fail("Expected semantics node to have a coordinator.");
                        throw null;
                    }
                    Rect layoutBounds = ListDataSource.getBoundsInRoot(coordinator);
                    // Each edge is rounded to whole pixels before the test below. A left of 10.4
                    // and a right of 10.6 become 10 and 11, a non-empty box. A left of 10.2 and a
                    // right of 10.4 both become 10, an empty box.
                    int left = Math.round(layoutBounds.left);
                    int top = Math.round(layoutBounds.top);

                    int right2 = Math.round(layoutBounds.right);
                    int bottom2 = Math.round(layoutBounds.bottom);
                    // An empty box leaves this if without pushing any children, so the inner loop
                    // just pops the next pending node.
                    if (left < right2 && top < bottom2) {
                        Block parent = (Block) config.get(SemanticsActions.ScrollBy);
                        Object value = config.get(SemanticsProperties.ScrollOverlay);
                        if (value != null) {
                            throw new ClassCastException();
                        }
                        // Push the children of this node and keep walking.
                        children = currentNode.getChildren(false, false);
                        continue traversal;
                    }
                } else {
                    // Non-scrollable nodes skip the ScrollTarget and bounds checks and are always
                    // descended into.
                    children = currentNode.getChildren(false, false);
                    continue traversal;
                }
            }
            // Reached only once the pending stack is empty.
            Function1[] functionArray = new Function1[]{ArityOneFunction.Companion.getFirst(), ArityOneFunction.Companion.getSecond()};
            Arrays.sort(availableTargets, 0, 0, new ComparatorWrapper(functionArray, 1));
            return;
        }
    }
}
