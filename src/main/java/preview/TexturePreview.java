package preview;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A camera preview drawn into a texture. nextFrameCompleter, when set, is completed with the next
 * frame that arrives.
 */
public final class TexturePreview {

    public final AtomicReference<CallbackToFutureAdapter.Completer<Object>> nextFrameCompleter = new AtomicReference<>();

    /** Called for each new frame. */
    public void onFrameAvailable() {
        CallbackToFutureAdapter.Completer<Object> completer = nextFrameCompleter.getAndSet(null);
        if (completer != null) {
            completer.set(null);
        }
    }
}
