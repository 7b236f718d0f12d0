package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Hands the outcome of a finished Play services Task on. Kind 1: resumes the suspended coroutine
 * (target, a CancellableContinuation) with the task's result, its failure, or cancels it.
 */
public final class CompletionListener implements OnCompleteListener<Object> {
    public final Object target;
    public final int kind;

    public CompletionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        switch (kind) {
            case 1:
            default: {
                CancellableContinuation<Object> continuation = (CancellableContinuation<Object>) target;
                Exception exception = task.getException();
                if (exception != null) {
                    continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
                } else if (task.isCanceled()) {
                    continuation.cancel(null);
                } else {
                    continuation.resumeWith(task.getResult());
                }
                break;
            }
        }
    }
}
