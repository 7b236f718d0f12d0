package app.failures;

import app.callback.ResultCallback3;
import consumers.DateSelectionListener;

/**
 * Error consumer of a list subscription: hands the failure to the target callback. Kind 29 is the
 * transport dashboard's student list (a ResultCallback3).
 */
public final class FailureHandler implements DateSelectionListener {

    public final Object target;
    public final int kind;

    public FailureHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        switch (kind) {
            default:
                ((ResultCallback3) target).onError((Throwable) error);
                break;
        }
    }
}
