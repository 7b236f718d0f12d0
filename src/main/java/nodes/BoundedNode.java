package nodes;

import android.graphics.Rect;

/** A node that occupies a rectangle of the screen. */
public interface BoundedNode {
    /** Writes the node's bounds, in screen coordinates, into out. */
    void getBounds(Rect out);
}
