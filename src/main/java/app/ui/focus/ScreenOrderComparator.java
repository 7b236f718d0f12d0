/*
 * Compares bounded nodes by screen position for sorting. Each call fills two reusable Rects, so an
 * instance must not be shared across concurrent sorts.
 */
package app.ui.focus;

import android.graphics.Rect;

import nodes.BoundedNode;

import parsing.EmailPayloadParser;

import java.util.Comparator;

/** Orders nodes by top, then left, bottom and right edges; horizontal order is mirrored for right-to-left layouts. */
public final class ScreenOrderComparator implements Comparator {
    public final boolean isRightToLeft;
    public final EmailPayloadParser container;
    /**
     * Scratch rectangles are overwritten on every compare call instead of allocating per
     * comparison.
     */
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();

    public ScreenOrderComparator(boolean isRightToLeft, EmailPayloadParser content) {
        this.isRightToLeft = isRightToLeft;
        this.container = content;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Only a null check on the container; the comparison never reads it.
        this.container.getClass();
        BoundedNode firstNode = (BoundedNode) first;
        BoundedNode secondNode = (BoundedNode) second;
        firstNode.getBounds(this.firstRect);
        secondNode.getBounds(this.secondRect);
        if (this.firstRect.top < this.secondRect.top) {
            return -1;
        }
        if (this.firstRect.top > this.secondRect.top) {
            return 1;
        }
        // Example: lefts 10 and 20 give -1 left-to-right but 1 right-to-left, so the rightmost
        // node comes first.
        if (this.firstRect.left < this.secondRect.left) {
            return this.isRightToLeft ? 1 : -1;
        }
        if (this.firstRect.left > this.secondRect.left) {
            return !this.isRightToLeft ? 1 : -1;
        }
        // Bottom and right edges break ties only when tops and lefts match.
        if (this.firstRect.bottom < this.secondRect.bottom) {
            return -1;
        }
        if (this.firstRect.bottom > this.secondRect.bottom) {
            return 1;
        }
        if (this.firstRect.right < this.secondRect.right) {
            return this.isRightToLeft ? 1 : -1;
        }
        if (this.firstRect.right > this.secondRect.right) {
            return !this.isRightToLeft ? 1 : -1;
        }
        // Zero only when all four edges are equal.
        return 0;
    }
}
