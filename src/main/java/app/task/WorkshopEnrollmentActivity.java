package app.task;

import app.tasks.ListenableFutureB;

/**
 * Kind 7 (FutureUtils.propagateTo with propagateCancellation): runs when the resolver that follows
 * target is done and cancels target, interrupting it. A target that is already done is left as it is.
 */
public final class WorkshopEnrollmentActivity implements Runnable {
    public final Object target;
    public final int kind;

    public WorkshopEnrollmentActivity(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((ListenableFutureB) target).cancel(true);
                break;
            default:
                throw new IllegalStateException("WorkshopEnrollmentActivity kind " + kind + " does not run");
        }
    }
}
