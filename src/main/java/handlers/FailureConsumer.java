package handlers;

import callbacks.ResultCallback;
import consumers.DateSelectionListener;

/**
 * Error consumer of a subscription: hands the failure to the target callback. Kind 3: the teacher-comment list of CommentStudentEdit.
 */
public final class FailureConsumer implements DateSelectionListener {

    public final Object target;
    public final int kind;

    public FailureConsumer(Object target, int kind) {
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
