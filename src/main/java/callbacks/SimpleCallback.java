package callbacks;

import android.widget.TextView;

import listeners.FileChangeListener;
import listeners.TextCallback;

/** Puts the title of a loaded menu entry into a TextView (kind 2: the screen title), as TextCallback does. */
public final class SimpleCallback implements FileChangeListener {

    private final TextCallback delegate;

    public SimpleCallback(TextView view, int kind) {
        this.delegate = new TextCallback(view, kind);
    }

    @Override
    public void onResult(Object result, Object extra) {
        delegate.onResult(result, extra);
    }

    @Override
    public void onError(Throwable error) {
        delegate.onError(error);
    }
}
