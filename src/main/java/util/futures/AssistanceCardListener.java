package util.futures;

import app.tasks.ListenableFutureB;

import concurrent.Resolver;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Runs when future is done. Kind 0 (FutureUtils.propagateTo): hands the outcome to callback,
 * onSuccess with the value or onFailure2 with the failure's cause. Kind 4 (ChainingFuture.run):
 * completes chain with the outcome of its next future: the value, the failure's cause, or a
 * cancellation without interrupting; the chain's nextFuture is then cleared.
 */
public final class AssistanceCardListener implements Runnable {
    public final int kind;
    public final ListenableFutureB future;
    public final FutureCallback callback;
    public final ChainingFuture chain;
    public final boolean flag;

    public AssistanceCardListener(int kind, ListenableFutureB future, FutureCallback callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
        this.chain = null;
        this.flag = false;
    }

    public AssistanceCardListener(int kind, ChainingFuture chain, ListenableFutureB future, boolean flag) {
        this.kind = kind;
        this.chain = chain;
        this.future = future;
        this.flag = flag;
        this.callback = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Object value;
                try {
                    value = FutureUtils.getDone(future);
                } catch (Throwable t) {
                    callback.onFailure2(t instanceof ExecutionException ? t.getCause() : t);
                    return;
                }
                callback.onSuccess(value);
                break;
            }
            case 4: {
                try {
                    Object value = FutureUtils.getUninterruptibly(future);
                    Resolver settable = chain.settable;
                    if (settable != null) {
                        settable.set(value);
                    }
                } catch (CancellationException e) {
                    chain.cancel(false);
                } catch (Throwable t) {
                    Resolver settable = chain.settable;
                    if (settable != null) {
                        settable.setException(t instanceof ExecutionException ? t.getCause() : t);
                    }
                } finally {
                    chain.nextFuture = null;
                }
                break;
            }
            default:
                throw new IllegalStateException("AssistanceCardListener kind " + kind + " does not run");
        }
    }
}
