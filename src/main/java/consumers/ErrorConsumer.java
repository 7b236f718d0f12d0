package consumers;

import callbacks.ResultCallback;

/**
 * Rx consumer that hands the error of a request to a result callback. The kind only tells the
 * callers apart.
 */
public final class ErrorConsumer implements DateSelectionListener {
    public final int kind;
    public final ResultCallback callback;

    public ErrorConsumer(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public ErrorConsumer(ResultCallback callback, int kind) {
        this(kind, callback);
    }

    @Override
    public void accept(Object error) {
        callback.onError((Throwable) error);
    }
}
