package snapshot;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import database.NodePath;

/**
 * A node of a realtime database tree: a leaf value (String, Long, Double, Boolean) or named
 * children. A missing child is the empty node.
 */
public final class DataNode {

    public static final DataNode EMPTY = new DataNode(null, Collections.<String, DataNode>emptyMap());

    private final Object value;
    private final Map<String, DataNode> children;

    private DataNode(Object value, Map<String, DataNode> children) {
        this.value = value;
        this.children = children;
    }

    public static DataNode leaf(Object value) {
        return value == null ? EMPTY : new DataNode(value, Collections.<String, DataNode>emptyMap());
    }

    public static DataNode branch(Map<String, DataNode> children) {
        return children.isEmpty() ? EMPTY : new DataNode(null, Collections.unmodifiableMap(new LinkedHashMap<>(children)));
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    public boolean isLeaf() {
        return value != null;
    }

    public Map<String, DataNode> getChildren() {
        return children;
    }

    public DataNode getChild(NodePath path) {
        DataNode node = this;
        for (String segment : path.segments) {
            DataNode next = node.children.get(segment);
            if (next == null) {
                return EMPTY;
            }
            node = next;
        }
        return node;
    }

    /** The plain value: the leaf value, a map of the children's values, or null when empty. */
    public Object getValue() {
        if (value != null) {
            return value;
        }
        if (children.isEmpty()) {
            return null;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, DataNode> entry : children.entrySet()) {
            map.put(entry.getKey(), entry.getValue().getValue());
        }
        return map;
    }
}
