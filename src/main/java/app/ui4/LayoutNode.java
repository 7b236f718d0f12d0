package app.ui4;

/**
 * A node of a parsed vector document (an element of the drawing).
 */
public abstract class LayoutNode {
}
