/*
 * Saved state for a suspended EnrollmentObserver.saveConfig call; on resume it stores the value,
 * flags label and re-enters saveConfig with itself, passing null for the other two arguments.
 */
package app.session3;

import coroutines.ContinuationImpl;

public final class ConfigSaveContinuation extends ContinuationImpl {
    public Object result;
    public final EnrollmentObserver owner;
    public int label;

    public ConfigSaveContinuation(EnrollmentObserver enrollmentObserver, ContinuationImpl completion) {
        super(completion);
        this.owner = enrollmentObserver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveConfig(null, null, this);
    }
}
