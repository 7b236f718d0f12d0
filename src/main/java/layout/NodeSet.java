package layout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The layout nodes waiting for a pass, each once, in the order added.
 */
public final class NodeSet {

    private final Set<TreeNode> nodes = new LinkedHashSet<>();

    public boolean add(TreeNode node) {
        return nodes.add(node);
    }

    public boolean remove(TreeNode node) {
        return nodes.remove(node);
    }

    public boolean contains(TreeNode node) {
        return nodes.contains(node);
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }

    public int size() {
        return nodes.size();
    }
}
