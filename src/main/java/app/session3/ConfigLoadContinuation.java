/*
 * Saved state for a suspended TextUtil.loadConfig call; on resume, invokeSuspend records the value
 * and re-enters loadConfig with this object, so execution continues from label.
 */
package app.session3;

import coroutines.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public Object result;
    public final TextUtil owner;
    public int label;
    public TextUtil loader;

    public ConfigLoadContinuation(TextUtil textUtil, ContinuationImpl completion) {
        super(completion);
        this.owner = textUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadConfig(this);
    }
}
