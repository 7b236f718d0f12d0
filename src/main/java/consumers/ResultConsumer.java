package consumers;

import callbacks.ResultCallback;

/**
 * Rx consumer that hands each value of a request to a result callback. The kind only tells the
 * callers apart.
 */
public final class ResultConsumer implements DateSelectionListener {
    public final int kind;
    public final ResultCallback callback;

    public ResultConsumer(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public ResultConsumer(ResultCallback callback, int kind) {
        this(kind, callback);
    }

    @Override
    public void accept(Object value) {
        callback.onSuccess(value);
    }
}
