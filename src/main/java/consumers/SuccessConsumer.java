package consumers;

import callbacks.ResultCallback;
import consumers.DateSelectionListener;

/**
 * Success consumer of a subscription: hands each value to the target callback. Kind 3: the tutor-comment list of CommentStudentEdit.
 */
public final class SuccessConsumer implements DateSelectionListener {

    public final Object target;
    public final int kind;

    public SuccessConsumer(Object target, int kind) {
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
