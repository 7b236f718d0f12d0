/*
 * Holds the state of one suspended run of HexDigits.process. The fields keep values across
 * suspension points, and result receives the value that the continuation is resumed with.
 */
package app.flow;

import Da.J_2;
import Da.u_2;
import N9.j_2;
import util.sequence.h_2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public boolean flag;
    public int labelBits;
    public h_2 target;
    public u_2 source;
    public j_2 repository;
    public J_2 cursor;
    public Iterator iterator;
    public boolean done;
    public Object result;

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Sets the top bit of labelBits while leaving the lower bits as they were.
        labelBits |= 0x80000000;
        // Passes itself as the last argument, with null and false for the others.
        return HexDigits.process(null, null, null, null, false, false, this);
    }

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

}
