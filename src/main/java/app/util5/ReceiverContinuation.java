/*
 * Holds the suspended state of ClickListener.receive: a saved listener and cancel handler, the
 * resumed result and a state label.
 */
package app.util5;

import app.callbacks2.CancelHandler;
import app.continuation.ContinuationBase;

public final class ReceiverContinuation extends ContinuationBase {
    public ClickListener listener;
    public CancelHandler cancelHandler;
    public Object result;
    public int label;
    public final ClickListener outer;

    public ReceiverContinuation(ClickListener outerClass, ContinuationBase continuation) {
        super(continuation);
        this.outer = outerClass;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; receive then reads its state from this object.
        this.label |= Integer.MIN_VALUE;
        return ClickListener.receive(outer, null, this);
    }
}
