// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, which no
// registry serves). Written from the project's callers: one in-memory JSON tree per database URL,
// shared by every reference, with value and child listeners told of each change on the main thread.
// Nothing leaves the device.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    final Map<String, Object> root = new LinkedHashMap<>();
    final List<Query.Registration> registrations = new ArrayList<>();
    private final String url;
    private Handler mainHandler;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        return getInstance("default");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase db = INSTANCES.get(url);
        if (db == null) {
            db = new FirebaseDatabase(url);
            INSTANCES.put(url, db);
        }
        return db;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    public DatabaseReference getReferenceFromUrl(String fullUrl) {
        String path = fullUrl;
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash) : "";
        }
        return getReference(path);
    }

    public String getUrl() {
        return url;
    }

    /** Data already lives in memory only; kept for callers that switch persistence on. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public void goOnline() {
    }

    public void goOffline() {
    }

    /** Runs the task on the main thread after the current one, as the real client delivers events. */
    void post(Runnable task) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(task);
    }

    /** Reads the plain value (Map, List-free tree, String, Long, Double, Boolean) at the path, or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return Values.copy(node);
    }

    /** Replaces the value at the path (null removes it), prunes empty parents and tells listeners. */
    void write(List<String> path, Object plainValue) {
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                if (plainValue instanceof Map) {
                    root.putAll(Values.asMap(plainValue));
                }
            } else {
                Map<String, Object> parent = root;
                List<Map<String, Object>> chain = new ArrayList<>();
                for (int i = 0; i < path.size() - 1; i++) {
                    chain.add(parent);
                    Object next = parent.get(path.get(i));
                    if (!(next instanceof Map)) {
                        if (plainValue == null) {
                            parent = null;
                            break;
                        }
                        next = new LinkedHashMap<String, Object>();
                        parent.put(path.get(i), next);
                    }
                    parent = Values.asMap(next);
                }
                if (parent != null) {
                    String last = path.get(path.size() - 1);
                    if (plainValue == null) {
                        parent.remove(last);
                        for (int i = chain.size() - 1; i >= 0; i--) {
                            Map<String, Object> holder = chain.get(i);
                            Object child = holder.get(path.get(i));
                            if (child instanceof Map && ((Map<?, ?>) child).isEmpty()) {
                                holder.remove(path.get(i));
                            }
                        }
                    } else {
                        parent.put(last, plainValue);
                    }
                }
            }
        }
        dispatchChanges();
    }

    /** Compares what each listener last saw with the tree now and delivers the differences. */
    void dispatchChanges() {
        List<Query.Registration> copy;
        synchronized (this) {
            copy = new ArrayList<>(registrations);
        }
        for (Query.Registration registration : copy) {
            registration.refresh();
        }
    }
}
