package app.callback2;

import android.util.Log;

import consumers.DateSelectionListener;

/**
 * Error consumer for requests whose failure needs no reaction on screen; the error is only
 * logged.
 */
public final class NoOpErrorHandler implements DateSelectionListener {
    @Override
    public void accept(Object error) {
        Log.d("NoOpErrorHandler", "request failed: " + error);
    }
}
