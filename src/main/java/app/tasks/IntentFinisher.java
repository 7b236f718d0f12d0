package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Keeps the device awake while a broadcast intent is handled off the main thread: acquire takes a
 * wake lock tagged on the intent, finish releases it once the work for that intent is done.
 */
public final class IntentFinisher {

    private static final String EXTRA_WAKE_LOCK_ID = "app.tasks.wakelockid";
    private static final SparseArray<PowerManager.WakeLock> LOCKS = new SparseArray<>();
    private static int nextId = 1;

    private IntentFinisher() {
    }

    /** Takes a wake lock (at most timeoutMs) for intent and tags the intent with its id. */
    public static void acquire(Context context, Intent intent, long timeoutMs) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:intent");
        lock.setReferenceCounted(false);
        synchronized (LOCKS) {
            int id = nextId++;
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            LOCKS.put(id, lock);
        }
        lock.acquire(timeoutMs);
    }

    /** Releases the wake lock taken for intent, if any. */
    public static void finish(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return;
        }
        PowerManager.WakeLock lock;
        synchronized (LOCKS) {
            lock = LOCKS.get(id);
            LOCKS.remove(id);
        }
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
