package app.auth.failure;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import auth.QueryResult;

/**
 * Continues a finished task; kind picks the result passed on. Kind 1: after linking a credential
 * the original sign-in outcome is passed on (a failed link passes its failure on).
 */
public final class TaskContinuation implements Continuation<QueryResult, Object> {

    public final Object result;
    public final int kind;

    public TaskContinuation(Object result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Object then(Task<QueryResult> task) throws Exception {
        switch (kind) {
            default:
                if (!task.isSuccessful()) {
                    Exception e = task.getException();
                    throw e != null ? e : new IllegalStateException("Task failed");
                }
                return result;
        }
    }
}
