/*
 * Holds the suspended state of ClickListener.chain: three saved values, the resumed result and a
 * state label.
 */
package app.util5;

import app.continuation.ContinuationBase;

public final class ChainedContinuation extends ContinuationBase {
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public int label;
    public final ClickListener outer;

    public ChainedContinuation(ClickListener outerClass, ContinuationBase continuation) {
        super(continuation);
        this.outer = outerClass;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags this call to chain as a resumption.
        this.label |= Integer.MIN_VALUE;
        return ClickListener.chain(outer, null, null, null, this);
    }
}
