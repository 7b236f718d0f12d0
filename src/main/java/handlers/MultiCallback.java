package handlers;

import callbacks.ResultCallback;
import consumers.DateSelectionListener;

/**
 * Success consumer of a subscription: hands each value to the target callback. Kind 6: the answer
 * to saving tutor comments (a RequestCallback).
 */
public final class MultiCallback implements DateSelectionListener {

    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            default:
                ((ResultCallback) target).onSuccess(value);
                break;
        }
    }
}
