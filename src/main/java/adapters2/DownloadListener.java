/*
 * Callbacks for a per-item status change, for a loaded QueueSnapshot, and for a per-item error
 * with its Throwable.
 */
package adapters2;

public interface DownloadListener {
        void onStatusChanged(String itemId, String status, String sticky);

        void onListLoaded(QueueSnapshot state);

        void onError(String itemId, Throwable e);
    }
