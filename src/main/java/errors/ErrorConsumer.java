package errors;

import callbacks.ResultCallback;
import consumers.DateSelectionListener;

/**
 * Error consumer of a subscription: hands the failure to the target callback. Kind 2: the tutor-comment list of CommentStudentEdit.
 */
public final class ErrorConsumer implements DateSelectionListener {

    public final Object target;
    public final int kind;

    public ErrorConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            default:
                ((ResultCallback) target).onError((Throwable) value);
                break;
        }
    }
}
