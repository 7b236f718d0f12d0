package app.ui4;

import java.util.List;

/**
 * A document node that holds other nodes.
 */
public interface LayoutGroup {
    List<LayoutNode> getChildren();
}
