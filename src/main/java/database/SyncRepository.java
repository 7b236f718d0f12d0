package database;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import realtime.QueryError;

/**
 * Keeps the writes that wait for the server's answer and tells each write's listener how it ended.
 */
public final class SyncRepository {

    /** Told once when a write is confirmed (error null) or refused. */
    public interface WriteListener {
        void onComplete(QueryError error, NodePath path);
    }

    private final Map<Long, WriteListener> listeners = new LinkedHashMap<>();
    private final Map<Long, PendingWrite> pending = new LinkedHashMap<>();

    public synchronized void addPending(PendingWrite write, WriteListener listener) {
        pending.put(write.writeId, write);
        if (listener != null) {
            listeners.put(write.writeId, listener);
        }
    }

    public synchronized boolean isPending(long writeId) {
        return pending.containsKey(writeId);
    }

    /** Logs the answer to a write; failures are logged as warnings. */
    public static void logWriteResult(SyncRepository repository, String operation, NodePath path, QueryError error) {
        if (error == null) {
            Log.d("RepoOperation", operation + " at " + path + " succeeded");
        } else {
            Log.w("RepoOperation", operation + " at " + path + " failed: " + error);
        }
    }

    /** Drops the write from the pending set and tells its listener, if it has one. */
    public static void completeWrite(SyncRepository repository, long writeId, NodePath path, QueryError error) {
        WriteListener listener;
        synchronized (repository) {
            repository.pending.remove(writeId);
            listener = repository.listeners.remove(writeId);
        }
        if (listener != null) {
            listener.onComplete(error, path);
        }
    }
}
