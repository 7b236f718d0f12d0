// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, which no registry
// serves): a location in the in-memory tree, optionally ordered and limited, that listeners attach
// to. Events are delivered on the main thread: once on attach, then after every change that alters
// what the query sees.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    String orderChild;
    boolean orderByKey;
    Object equalTo;
    int limitFirst = -1;
    int limitLast = -1;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    private Query copy() {
        Query q = new Query(database, path);
        q.orderChild = orderChild;
        q.orderByKey = orderByKey;
        q.equalTo = equalTo;
        q.limitFirst = limitFirst;
        q.limitLast = limitLast;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public Query orderByChild(String child) {
        Query q = copy();
        q.orderChild = child;
        q.orderByKey = false;
        return q;
    }

    public Query orderByKey() {
        Query q = copy();
        q.orderByKey = true;
        q.orderChild = null;
        return q;
    }

    public Query equalTo(String value) {
        Query q = copy();
        q.equalTo = value;
        return q;
    }

    public Query equalTo(boolean value) {
        Query q = copy();
        q.equalTo = value;
        return q;
    }

    public Query equalTo(double value) {
        Query q = copy();
        q.equalTo = Values.toPlain(value);
        return q;
    }

    /**
     * Any int is accepted here, and both limits can be combined. Firebase throws
     * IllegalArgumentException for a limit of zero or less, or when a limit is already set.
     */
    public Query limitToFirst(int limit) {
        Query q = copy();
        q.limitFirst = limit;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.limitLast = limit;
        return q;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        register(new Registration(this, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        register(new Registration(this, listener, null, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        register(new Registration(this, null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        unregister(listener);
    }

    /** Reads the current value once. */
    public Task<DataSnapshot> get() {
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        DataSnapshot snapshot = snapshot();
        database.post(() -> source.setResult(snapshot));
        return source.getTask();
    }

    private void register(Registration registration) {
        synchronized (database) {
            database.registrations.add(registration);
        }
        database.post(registration::refresh);
    }

    private void unregister(Object listener) {
        synchronized (database) {
            for (int i = database.registrations.size() - 1; i >= 0; i--) {
                Registration r = database.registrations.get(i);
                if (r.valueListener == listener || r.childListener == listener) {
                    r.removed = true;
                    database.registrations.remove(i);
                }
            }
        }
    }

    /** What this query sees now: the value at its path, with ordering, filter and limits applied. */
    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (value instanceof Map && (orderChild != null || orderByKey || equalTo != null || limitFirst >= 0 || limitLast >= 0)) {
            List<Map.Entry<String, Object>> entries = new ArrayList<>(Values.asMap(value).entrySet());
            if (orderChild != null) {
                entries.sort((a, b) -> compare(childOf(a.getValue()), childOf(b.getValue())));
            } else if (orderByKey) {
                // Keys compare as plain strings here, so "10" sorts before "9". Firebase puts keys
                // that parse as 32-bit integers first, in numeric order.
                entries.sort((a, b) -> a.getKey().compareTo(b.getKey()));
            }
            if (equalTo != null) {
                List<Map.Entry<String, Object>> kept = new ArrayList<>();
                for (Map.Entry<String, Object> e : entries) {
                    Object v = orderByKey ? e.getKey() : childOf(e.getValue());
                    // A value also matches when its text equals the target's text, so the string
                    // "5" matches equalTo(5). Firebase matches on type as well.
                    if (Objects.equals(v, equalTo) || (v != null && String.valueOf(v).equals(String.valueOf(equalTo)))) {
                        kept.add(e);
                    }
                }
                entries = kept;
            }
            if (limitFirst >= 0 && entries.size() > limitFirst) {
                entries = entries.subList(0, limitFirst);
            }
            if (limitLast >= 0 && entries.size() > limitLast) {
                entries = entries.subList(entries.size() - limitLast, entries.size());
            }
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : entries) {
                result.put(e.getKey(), e.getValue());
            }
            value = result.isEmpty() ? null : result;
        }
        return new DataSnapshot(getRef(), value);
    }

    private Object childOf(Object value) {
        if (orderChild == null || !(value instanceof Map)) {
            return null;
        }
        Object node = value;
        for (String part : orderChild.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    /**
     * Nulls sort first and numbers compare numerically, but mixed kinds fall back to comparing
     * their text. Firebase orders null, false, true, numbers, strings, then objects, by kind
     * first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a.getClass() == b.getClass() && a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** One attached listener and what it was last told. */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        boolean delivered;
        boolean removed;
        Object lastValue;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        void refresh() {
            if (removed) {
                return;
            }
            DataSnapshot now = query.snapshot();
            Object value = now.rawValue();
            if (delivered && Objects.equals(value, lastValue)) {
                return;
            }
            Object before = lastValue;
            boolean first = !delivered;
            delivered = true;
            lastValue = value;
            if (valueListener != null) {
                if (once) {
                    removed = true;
                    synchronized (query.database) {
                        query.database.registrations.remove(this);
                    }
                }
                valueListener.onDataChange(now);
                return;
            }
            // Only added, changed and removed are reported here, and onChildMoved and onCancelled
            // are never called. Firebase reports reordering with onChildMoved.
            Map<String, Object> old = before instanceof Map ? Values.asMap(before) : Collections.emptyMap();
            Map<String, Object> cur = value instanceof Map ? Values.asMap(value) : Collections.emptyMap();
            String previous = null;
            for (Map.Entry<String, Object> entry : cur.entrySet()) {
                DataSnapshot child = now.child(entry.getKey());
                if (first || !old.containsKey(entry.getKey())) {
                    childListener.onChildAdded(child, previous);
                } else if (!Objects.equals(old.get(entry.getKey()), entry.getValue())) {
                    childListener.onChildChanged(child, previous);
                }
                previous = entry.getKey();
            }
            for (Map.Entry<String, Object> entry : old.entrySet()) {
                if (!cur.containsKey(entry.getKey())) {
                    childListener.onChildRemoved(new DataSnapshot(query.getRef().child(entry.getKey()), entry.getValue()));
                }
            }
        }
    }
}
