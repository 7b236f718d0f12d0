package app.handlers;

import app.callback.ResultCallback3;
import consumers.DateSelectionListener;

/**
 * Success consumer of a list subscription: hands each emitted value to the target callback. Kind 1
 * is the transport dashboard's student list (a ResultCallback3).
 */
public final class ResponseHandler implements DateSelectionListener {

    public final Object target;
    public final int kind;

    public ResponseHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            default:
                ((ResultCallback3) target).onSuccess(value);
                break;
        }
    }
}
