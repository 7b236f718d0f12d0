/*
 * Holds a surface and its output spec for a processor, and runs a give-back action when closed.
 */
package processing;

import android.view.Surface;

/**
 * A surface handed to a processor to draw into; close() gives it back.
 */
public final class SurfaceOutputHandle {

    public final Surface surface;
    public final OutputSpec spec;
    private boolean closed;
    private final Runnable onClose;

    public SurfaceOutputHandle(Surface surface, OutputSpec spec, Runnable onClose) {
        this.surface = surface;
        this.spec = spec;
        this.onClose = onClose;
    }

    public void close() {
        // The flag is tested and set under the lock, so only the first caller runs onClose, even
        // when several threads close at once; the action itself runs outside the lock.
        boolean first;
        synchronized (this) {
            first = !closed;
            closed = true;
        }
        if (first && onClose != null) {
            onClose.run();
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }
}
