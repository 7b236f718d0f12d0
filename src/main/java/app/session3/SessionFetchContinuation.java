/*
 * Saved state for a suspended AttendanceFragment.fetchSession call, keeping the Mutex in collector
 * and a value across the suspension; on resume it records the result and re-enters fetchSession
 * with itself.
 */
package app.session3;

import app.semaphore.Mutex;

import coroutines.ContinuationImpl;

public final class SessionFetchContinuation extends ContinuationImpl {
    public Mutex collector;
    public int label;
    public Object result;
    public final AttendanceFragment owner;
    public Object value;

    public SessionFetchContinuation(AttendanceFragment attendanceFragment, ContinuationImpl completion) {
        super(completion);
        this.owner = attendanceFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSession(this);
    }
}
