// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, which no
// registry serves): a path in the in-memory tree that can be read, written and listened to.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    /** Told when a write has been applied (error null) or refused. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> next = new ArrayList<>(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (part.contains(".") || part.contains("#") || part.contains("$") || part.contains("[") || part.contains("]")) {
                throw new DatabaseException("Invalid Firebase Database path: " + pathString);
            }
            next.add(part);
        }
        return new DatabaseReference(database, next);
    }

    /** A child with a new time-ordered unique key. */
    public DatabaseReference push() {
        return child(newPushKey());
    }

    private static synchronized String newPushKey() {
        long now = System.currentTimeMillis();
        // A repeated or earlier clock reading is bumped one millisecond past the last key's time.
        // Firebase instead keeps the time and increments the random suffix.
        if (now <= lastPushTime) {
            now = lastPushTime + 1;
        }
        lastPushTime = now;
        char[] chars = new char[20];
        for (int i = 7; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 8; i < 20; i++) {
            chars[i] = PUSH_CHARS.charAt(RANDOM.nextInt(64));
        }
        return new String(chars);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(database, path.subList(0, path.size() - 1));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(database, new ArrayList<>());
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    public Task<Void> setValue(Object value) {
        return apply(value, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        apply(value, listener);
    }

    public Task<Void> removeValue() {
        return apply(null, null);
    }

    public void removeValue(CompletionListener listener) {
        apply(null, listener);
    }

    /** Writes each entry (its key may be a relative path) under this location. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        return updateChildren(update, null);
    }

    private Task<Void> updateChildren(Map<String, Object> update, CompletionListener listener) {
        // Each entry is written and dispatched on its own, so listeners may see intermediate
        // states. Firebase applies the whole update atomically.
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            database.write(child(entry.getKey()).path, Values.toPlain(entry.getValue()));
        }
        return completed(listener);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener, boolean unused) {
        updateChildren(update, listener);
    }

    private Task<Void> apply(Object value, CompletionListener listener) {
        database.write(path, Values.toPlain(value));
        return completed(listener);
    }

    /**
     * The write is already applied in memory, and this always reports success on the main thread.
     * Firebase completes only when the server confirms, and it can pass a DatabaseError.
     */
    private Task<Void> completed(CompletionListener listener) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        database.post(() -> {
            source.setResult(null);
            if (listener != null) {
                listener.onComplete(null, this);
            }
        });
        return source.getTask();
    }

    @Override
    public String toString() {
        return database.getUrl() + "/" + String.join("/", path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).database == database
                && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
