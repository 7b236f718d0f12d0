package app.camera;

import android.util.Log;

import java.util.List;

import app.ui4.ChatDirectoryBinding;

/**
 * One camera capture session being opened or used: its lock, the output surfaces (steps) it
 * holds, the futures of its opening, and the repository of sessions it is registered in.
 */
public class CaptureSessionState {

    /** Hears that the session closed. */
    public interface CloseListener {
        void onClosed();
    }

    /** Device quirks that change how sessions open. */
    public static final class Quirks {
        /** When set, every other session finishes closing before this one opens. */
        public boolean enabled;
    }

    public final Object lock = new Object();
    public final ChatDirectoryBinding repository;
    public final CloseListener closeListener;
    public final Quirks quirks = new Quirks();
    /** The surfaces held while the session is open; null when none are held. */
    public List<?> heldSteps;
    public boolean openerDisabled;
    public Object openFuture;
    public Object openCompleter;
    public boolean closed;

    public CaptureSessionState(ChatDirectoryBinding repository, CloseListener closeListener) {
        this.repository = repository;
        this.closeListener = closeListener;
    }

    public void debugLog(String message) {
        Log.d("SyncCaptureSessionImpl", "[" + this + "] " + message);
    }

    /** Releases the held surfaces and reports the session closed. */
    public void finishClose() {
        synchronized (lock) {
            if (heldSteps != null) {
                for (Object step : heldSteps) {
                    ((app.async.dispatch.CaptureStep) step).release();
                }
                heldSteps = null;
            }
            closed = true;
        }
        closeListener.onClosed();
    }

    /** Another session finished; this one closes too if it was waiting on it. */
    public void onSessionFinished(CaptureSessionState session) {
        if (session == this) {
            finishClose();
        }
    }
}
