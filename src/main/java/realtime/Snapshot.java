package realtime;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import snapshot.DataNode;
import snapshot.IndexedTree;
import snapshot.NamedEntry;

/**
 * The data at one realtime database location when an event fired: its reference and its tree.
 */
public class Snapshot {

    public final DatabaseReference ref;
    public final IndexedTree tree;

    public Snapshot(DatabaseReference ref, IndexedTree tree) {
        this.ref = ref;
        this.tree = tree;
    }

    /** Copies a database event's snapshot into the project's tree. */
    public static Snapshot of(DataSnapshot snapshot) {
        return new Snapshot(snapshot.getRef(), IndexedTree.of(toNode(snapshot.getValue())));
    }

    private static DataNode toNode(Object value) {
        if (value instanceof Map) {
            Map<String, DataNode> children = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.put(String.valueOf(entry.getKey()), toNode(entry.getValue()));
            }
            return DataNode.branch(children);
        }
        return DataNode.leaf(value);
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** The plain value: a String, Long, Double, Boolean, a Map of those, or null. */
    public Object getValue() {
        return tree.node.getValue();
    }

    public Object readValue() {
        return getValue();
    }

    public Children getChildren() {
        List<NamedEntry> entries = new ArrayList<>();
        for (Map.Entry<String, DataNode> entry : tree.node.getChildren().entrySet()) {
            entries.add(new NamedEntry(entry.getKey(), entry.getValue()));
        }
        return new Children(this, entries.iterator());
    }

    /** The children of a snapshot, read in key order, with the snapshot they belong to. */
    public static final class Children {
        public final Snapshot parent;
        public final Iterator<NamedEntry> iterator;

        Children(Snapshot parent, Iterator<NamedEntry> iterator) {
            this.parent = parent;
            this.iterator = iterator;
        }
    }
}
