package helpers;

import io.reactivex.rxjava3.disposables.Disposable;

/** Releases what a screen still holds (a pending request). */
public final class Cleanup {
    private Cleanup() {
    }

    /** Disposes pending when it is a running subscription; nothing else is held. */
    public static void release(Object pending) {
        if (pending instanceof Disposable && !((Disposable) pending).isDisposed()) {
            ((Disposable) pending).dispose();
        }
    }
}
