package app.async.dispatch;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A camera output surface that capture sessions share: sessions acquire it while they use it and
 * release it after; once closed and unused it is terminated. Counts of live and used surfaces are
 * kept for the debug log.
 */
public class CaptureStep {
    public static final AtomicInteger usedCount = new AtomicInteger(0);
    public static final AtomicInteger totalCount = new AtomicInteger(0);

    public final Object lock = new Object();
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();
    public boolean closed;
    public int useCount;

    public CaptureStep() {
        logCount(usedCount.get(), totalCount.incrementAndGet(), "Surface created");
    }

    /** Takes one use of the surface; a closed surface cannot be used any more. */
    public void acquire() {
        synchronized (lock) {
            if (useCount == 0 && closed) {
                throw new IllegalStateException("DeferrableSurface closed: " + this);
            }
            useCount++;
            if (useCount == 1) {
                logCount(usedCount.incrementAndGet(), totalCount.get(), "New surface in use");
            }
        }
    }

    /** Gives one use back; the last release of a closed surface terminates it. */
    public void release() {
        synchronized (lock) {
            if (useCount == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            useCount--;
            if (useCount == 0) {
                logCount(usedCount.decrementAndGet(), totalCount.get(), "Surface no longer in use");
            }
            if (useCount == 0 && closed) {
                terminate();
            }
        }
    }

    /** Closes the surface: no new uses; it terminates as soon as it is unused. */
    public void advance() {
        synchronized (lock) {
            if (!closed) {
                closed = true;
                if (useCount == 0) {
                    terminate();
                }
            }
        }
    }

    private void terminate() {
        terminationFuture.complete(null);
        totalCount.decrementAndGet();
    }

    public void logCount(int used, int total, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
